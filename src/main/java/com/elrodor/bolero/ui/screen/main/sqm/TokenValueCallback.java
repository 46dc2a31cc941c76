package com.elrodor.bolero.ui.screen.main.sqm;

import android.webkit.ValueCallback;

/**
 * No-op callback for places that require a ValueCallback but discard the result.
 */
public final class TokenValueCallback implements ValueCallback<String> {

    // The received value is ignored
    @Override
    public final void onReceiveValue(String value) {
    }
}
