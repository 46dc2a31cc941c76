/*
 * Declares a member-less interface whose constant a exposes the only instance of its nested
 * Companion.
 */
package com.renratro.katalog.ext;

public interface KatalogExt {

    Companion a = Companion.a;

    final class Companion {
        public static final Companion a = new Companion();

        private Companion() {
        }
    }
}
