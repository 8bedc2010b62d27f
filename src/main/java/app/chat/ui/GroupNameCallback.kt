package app.chat.ui

/** The answer to an admin's rename of a group: the same as a member's rename (ProfileNameCallback). */
typealias GroupNameCallback = ProfileNameCallback
