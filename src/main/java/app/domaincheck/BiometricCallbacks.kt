package app.domaincheck

import app.dispatch4.SplashActionFunction

/**
 * Routes a, b and c to onError, onCancel and onSuccess; the result passed to c is ignored.
 */
class BiometricCallbacks(
    val onSuccess: SplashActionFunction,
    val onError: (Int, CharSequence) -> Unit,
    val onCancel: () -> Unit
) : s.k_2.a_2() {

    override fun a(code: Int, message: CharSequence) {
        onError.invoke(code, message)
    }

    override fun b() {
        onCancel.invoke()
    }

    override fun c(result: s.k_2.b_2) {
        onSuccess.invoke()
    }
}
