package app.chat.action

/**
 * The page ChatActivity.showAlertPage shows when the chat does not take pictures or files: it
 * says that media can't be sent here.
 */
class ChatAlertPage
