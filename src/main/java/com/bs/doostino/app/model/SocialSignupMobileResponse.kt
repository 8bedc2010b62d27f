package com.bs.doostino.app.model

/**
 * Reply to a sign-up by phone. A new account, or one that must verify, waits for the code sent
 * to userId's phone, which can be asked again after remain seconds; otherwise token signs in.
 */
data class SocialSignupMobileResponse(
    val isNewAccount: Boolean,
    val requiresVerification: Boolean?,
    val userId: String?,
    val remain: Int,
    val token: Token?
) : StatusResponse()
