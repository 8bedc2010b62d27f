package com.bs.doostino.app.model

/**
 * Reply of store/user/buys/success. Nothing in the app reads its body beyond the status fields.
 */
class UserBuySuccessResponse : StatusResponse()
