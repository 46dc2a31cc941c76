/*
 * Holds one public Function4 field; the constructor ignores its name argument.
 */
package com.renratro.katalog.domain;

import kotlin.jvm.functions.Function4;

public final class ExtensionBuilderImpl {
    public Function4 a;

    public ExtensionBuilderImpl(String name) {
    }
}
