package app.domaincheck

import androidx.biometric.BiometricPrompt
import app.dispatch4.SplashActionFunction

/**
 * Routes onAuthenticationError, onAuthenticationFailed and onAuthenticationSucceeded to onError,
 * onCancel and onSuccess; the result passed to onAuthenticationSucceeded is ignored.
 */
class BiometricCallbacks(
    val onSuccess: SplashActionFunction,
    val onError: (Int, CharSequence) -> Unit,
    val onCancel: () -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(code: Int, message: CharSequence) {
        onError.invoke(code, message)
    }

    override fun onAuthenticationFailed() {
        onCancel.invoke()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess.invoke()
    }
}
