package app.cert

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Returns a certificate list rather than a flag, so callers receive the chain the check produced.
 */
abstract class ChainVerifier {
    /**
     * Checks the given certificate chain for the given hostname.
     * @throws SSLPeerUnverifiedException if the chain fails verification.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyChain(hostname: String, peerCertificates: List<Certificate>): List<Certificate>
}
