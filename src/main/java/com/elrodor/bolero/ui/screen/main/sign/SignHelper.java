package com.elrodor.bolero.ui.screen.main.sign;

/**
 * Stateless holder: the private constructor leaves INSTANCE as the only instance.
 */
public final class SignHelper {
    public static final SignHelper INSTANCE = new SignHelper();

    private SignHelper() {
    }
}
