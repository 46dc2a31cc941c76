/*
 * Declares an empty class whose static initializer creates one Companion instance and discards it.
 */
package com.elrodor.bolero.data.network.verifier.checker;

public final class CertificateSubjectChecker {
    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }
}
