package com.elrodor.bolero.data.network.verifier.checker

import com.elrodor.bolero.data.network.verifier.BoleroCertificateConstants

class CertificateSanChecker {

    /** Return `true` if the SAN contains a (sub)domain that matches the allowed hosts */
    fun containsMatchingSan(sans: Collection<List<*>>?): Boolean {
        // This is null when the certificate has no SAN extension.
        if (sans.isNullOrEmpty()) return false
        for (san in sans) {
            // Each entry is a list whose first item is the type and whose second item is the
            // value.
            if (san.size < 2) continue
            if (san[0] != 2) continue // `2` is DNS name
            val value = san[1] as? String ?: continue
            // This is an exact string match, so a wildcard SAN passes only if it is listed
            // literally.
            if (value in BoleroCertificateConstants.ALLOWED_HOSTS) return true
        }
        return false
    }
}
