package com.elrodor.bolero.data.network.verifier

import com.elrodor.bolero.data.network.verifier.checker.CertificateSanChecker
import com.elrodor.bolero.data.network.verifier.checker.CertificateSubjectChecker
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier
import timber.log.Timber

/**
 * This class will check if all certificates in the chain are valid.
 * If one of them is not valid then we fail the connection.
 * If the certificate chain is valid, then we do if the subject is what we expect
 */
class BoleroHostnameVerifier : HostnameVerifier {


    private val subjectChecker = CertificateSubjectChecker()
    private val sanChecker = CertificateSanChecker()


    /**
     * Returns true only when the hostname, every certificate's validity, the leaf subject and the
     * leaf SAN all pass.
     */
    override fun verify(
        hostname: String,
        session: SSLSession
    ): Boolean {
        // Use OKHostnameVerifier to verify the hostname, this checks if the hostname is correct and even checks subdomains for wildcard certificates
        if (OkHostnameVerifier.verify(hostname, session)) {
            // Check the peer certificates if their valid, if their subject matches and if we want to limit the subdomains
            session.peerCertificateChain?.let { certificateChain ->
                if (certificateChain.size > 1) {
                    //Check that all certificates are valid
                    for (element in certificateChain) {
                        try {
                            // Expired and not-yet-valid certificates throw subclasses of
                            // CertificateException, so either one rejects the whole chain.
                            element.checkValidity()
                        } catch (e: javax.security.cert.CertificateException) {
                            Timber.d(e, "Failed to verify certificate, certificate not valid")
                            return false
                        }
                    }
                    //Check subject of leaf certificate
                    val subject = certificateChain[0].subjectDN.name
                    // Stays false when the subject is empty or its country or organization is not
                    // allowed, and the connection is rejected.
                    var subjectMatches = false
                    if (subject.isNotEmpty()) {
                        // Collect the country, organization and organizational unit of the subject
                        val subjectParts = HashMap<String, String>()
                        // A repeated attribute overwrites the earlier value, so only the last C, O
                        // or OU is checked.
                        for (part in subject.split(",").toTypedArray()) {
                            if (part.startsWith("C=", false)) {
                                subjectParts["C"] = Regex("C=").replace(part, "")
                            } else if (part.startsWith("O=", false)) {
                                subjectParts["O"] = Regex("O=").replace(part, "")
                            } else if (part.startsWith("OU=", false)) {
                                subjectParts["OU"] = Regex("OU=").replace(part, "")
                            }
                        }
                        // A missing C or O looks up null here instead of a value.
                        if (subjectParts["C"] in BoleroCertificateConstants.COUNTRY_CODES &&
                            subjectParts["O"] in BoleroCertificateConstants.ISSUER_SUBJECTS
                        ) {
                            // The organizational unit is only checked when the subject has one
                            subjectMatches = !subjectParts.containsKey("OU") ||
                                subjectParts["OU"] in BoleroCertificateConstants.ISSUER_SUBJECTS_WITH_DOMAIN
                        }
                    }
                    if (!subjectMatches) {
                        Timber.w("Subject of leaf certificate did not match")
                        return false
                    }
                    //Leaf certificate is valid and has the correct subject, check the SAN against the allowed subdomains
                    try {
                        // The chain holds javax.security.cert certificates, so the leaf is
                        // re-parsed from its encoded bytes to get a java.security.cert
                        // X509Certificate with subjectAlternativeNames.
                        val certificate = certificateFactory.generateCertificate(ByteArrayInputStream(session.peerCertificateChain[0].encoded)) as X509Certificate
                        if (!sanChecker.containsMatchingSan(certificate.subjectAlternativeNames)) {
                            Timber.w("SAN of leaf certificate did not match")
                            return false
                        }
                        // All checks succeeded, the certificate is now trusted
                        return true
                    } catch (e: CertificateException) {
                        // We were unable to validate the san
                        Timber.w("Failed to parse certificate into a usable X509Certificate for SAN check")
                        return false
                    }
                } else {
                    // A chain of a single certificate is rejected even when it passed the hostname
                    // check.
                    Timber.w("Self-signed certificate detected, verification failed.")
                    return false
                }
            }
            // No peer certificates to check
            return false
        } else {
            // Hostname could not be verified
            return false
        }
    }

    companion object {
        /**
         * One factory is shared by every verifier instance.
         */
        private val certificateFactory = CertificateFactory.getInstance("X509")
    }
}
