/*
 * Groups CA certificates by subject name when constructed, then answers issuer lookups. A lookup
 * matches the certificate's issuer name to those groups and checks its signature against each
 * candidate's public key.
 */
package app.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * Indexes trusted CA certificates by subject and finds the one that signed a given certificate.
 */
class RootCertificateIndex(vararg caCerts: X509Certificate) : CertificateIssuerIndex {
    /**
     * Insertion-ordered sets drop duplicate certificates, and the earliest-added candidate that
     * verifies wins in findIssuer.
     */
    val issuers = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (cert in caCerts) {
            val subject = cert.subjectX500Principal
            issuers.getOrPut(subject) { LinkedHashSet<X509Certificate>() }.add(cert)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val issuerPrincipal = certificate.issuerX500Principal
        val candidates = issuers[issuerPrincipal] ?: return null
        // Any exception from verify counts as a mismatch. The result is null when no candidate
        // with the issuer name verifies the signature.
        return candidates.firstOrNull { candidate ->
            try {
                certificate.verify(candidate.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean = other === this ||
            other is RootCertificateIndex && other.issuers == issuers

    override fun hashCode(): Int = issuers.hashCode()
}
