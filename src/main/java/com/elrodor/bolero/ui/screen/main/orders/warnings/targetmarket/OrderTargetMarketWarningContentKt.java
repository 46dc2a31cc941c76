/*
 * Composable that shows the translated message of an order form operation code as body text, and
 * draws nothing when the code is null. The message comes from the non-blocking error-code table
 * first, then from the general error-code table, then from a fixed fallback string.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.targetmarket;

import kotlin.text.StringsKt;
import screen.lambdas.ScreenContentLambda;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode;
import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.util.namelookup.NameLookup$DefaultImpls;
import com.elrodor.bolero.util.namelookup.TranslationNameLookup;


public abstract class OrderTargetMarketWarningContentKt {
    public static final void OrderTargetMarketWarningContent(OrderFormOperationCode orderFormOperationCode, Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1231178160);
        BoleroResources boleroResources = new BoleroResources(composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        String message = null;
        if (orderFormOperationCode != null) {
            TranslationNameLookup nonBlockingLookup = new TranslationNameLookup(boleroResources, "common_exceptions_errorcodes_nonblocking", true);
            String key = orderFormOperationCode.blockingMessage;
            String translated = TranslationLookupForms.translateIfChanged(nonBlockingLookup, key);
            // No non-blocking translation found: fall back to the generic error codes
            if (StringsKt.equals(translated, key, true)) {
                TranslationNameLookup errorCodeLookup = new TranslationNameLookup(boleroResources, "common_exceptions_errorcodes", false);
                // The fallback message is set first, so it stays when the key is null or when the
                // general table also returns the key unchanged.
                translated = boleroResources.getString2(R.string.commons_exceptions_errorCodes_fallbackMessage);
                if (key != null) {
                    String errorCodeTranslation = errorCodeLookup.lookup(key);
                    // This check is case-sensitive, unlike the one before it.
                    if (!errorCodeTranslation.equals(key)) {
                        translated = errorCodeTranslation;
                    }
                }
            }
            message = translated;
        }
        if (message != null) {
            BoleroTheme.INSTANCE.getClass();
            BoleroTextKt.Text(null, message, BoleroTheme.getTypography(composerImpl).getBody(), 0, 0, null, null, null, null, composerImpl, 0, 505);
        }
        // When endRestartGroup returns a scope, that scope gets a ScreenContentLambda holding the
        // same operation code and flags, which is used to run this content again on recomposition.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenContentLambda(orderFormOperationCode, i, 1));
        }
    }
}
