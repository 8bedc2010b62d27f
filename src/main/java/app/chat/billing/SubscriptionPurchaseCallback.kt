package app.chat.billing

/**
 * The unblock packages for the other user of a chat: PackagesLoadCallback buys the first regular
 * one for that user, through the market or, when the profile config says so, the web gateway.
 */
typealias SubscriptionPurchaseCallback = app.chat.action.PackagesLoadCallback
