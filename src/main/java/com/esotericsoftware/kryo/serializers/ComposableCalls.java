package com.esotericsoftware.kryo.serializers;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

/** Composable calls that SharedSteps makes with an explicit composer (Kotlin can only make them from Java). */
final class ComposableCalls {

    private ComposableCalls() {
    }

    static String stringResource(int resId, Composer composer) {
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }

    static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
