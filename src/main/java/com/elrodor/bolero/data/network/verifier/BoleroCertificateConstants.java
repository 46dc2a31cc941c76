/*
 * Holds four fixed string sets built once when the class loads: accepted host names across several
 * environments, issuer subject names, the same issuer names plus one domain entry, and two-letter
 * country codes. The private constructor leaves INSTANCE as the only instance.
 */
package com.elrodor.bolero.data.network.verifier;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Hosts, issuer subjects and country codes used for certificate verification
 */
public final class BoleroCertificateConstants {
    public static final BoleroCertificateConstants INSTANCE = new BoleroCertificateConstants();

    /**
     * A contains check matches whole strings exactly and case-sensitively, so other subdomains of
     * these hosts do not match.
     */
    public static final Set ALLOWED_HOSTS = SetsKt.setOf(new String[]{"api.dev.broker.example", "api2.dev.broker.example", "sapi.dev.broker.example", "api.acc.broker.example", "api2.acc.broker.example", "sapi.acc.broker.example", "api.broker.example", "api2.broker.example", "sapi.broker.example", "www.acc.broker.example", "www.dev.broker.example", "wwwdev.broker.example", "wwwaccept.broker.example", "wwwqa.broker.example", "wwwrelease.broker.example", "www.broker.example"});
    public static final Set ISSUER_SUBJECTS = SetsKt.setOf(new String[]{"Acme Groep NV", "Acme Group NV", "DigiCert Inc"});
    public static final Set ISSUER_SUBJECTS_WITH_DOMAIN = SetsKt.setOf(new String[]{"Acme Groep NV", "Acme Group NV", "DigiCert Inc", "www.digicert.com"});
    public static final Set COUNTRY_CODES = SetsKt.setOf(new String[]{"BE", "US"});

    private BoleroCertificateConstants() {
    }
}
