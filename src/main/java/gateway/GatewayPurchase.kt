package gateway

/** Paying for a package through the web gateway, as the chat's callbacks name it (pay = launch). */
typealias GatewayPurchase = GatewayLauncher
