package com.bs.doostino.app.model

/**
 * Reply of the Zarinpal payment endpoints. Nothing in the app reads its body beyond the status
 * fields.
 */
class PaymentZarrinResponse : StatusResponse()
