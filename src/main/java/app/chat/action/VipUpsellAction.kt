package app.chat.action

/** The request for a VIP-only feature, which ChatActivity.startAction answers with the VIP offer. */
class VipUpsellAction
