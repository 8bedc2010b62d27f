package com.bs.doostino.app.model

/**
 * Reply of the Zarinpal payment endpoints: the status fields, and url, the payment page the
 * gateway opened for the package (GatewayLauncher opens it in the browser).
 */
class PaymentZarrinResponse : StatusResponse() {
    var url: String? = null
}
