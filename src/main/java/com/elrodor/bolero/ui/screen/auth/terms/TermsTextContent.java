/*
 * Composes the terms text as annotated text in the theme's body style, passing either the captured
 * click callback or null depending on the captured enabled flag. Text, flag and callback are all
 * fixed at construction, so changing any of them needs a new instance.
 */
package com.elrodor.bolero.ui.screen.auth.terms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TermsTextContent implements Function2 {
    public final AnnotatedString $text;
    public final boolean $enabled;
    /**
     * Handles clicks on annotated spans. It reaches TermsAnnotatedText only through the enabled
     * check below.
     */
    public final AnnotatedTextClickCallback $clickCallback;

    public TermsTextContent(AnnotatedString annotatedString, boolean z, AnnotatedTextClickCallback termsAndConditionScreenKt$TermsAndConditionScreen$annotatedTextClickCallback$1) {
        this.$text = annotatedString;
        this.$enabled = z;
        this.$clickCallback = termsAndConditionScreenKt$TermsAndConditionScreen$annotatedTextClickCallback$1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            AnnotatedString annotatedString = this.$text;
            BoleroTheme.INSTANCE.getClass();
            // Typography is read through the composer on each run, so the text picks up whatever
            // theme is current.
            TextStyle textStyle = BoleroTheme.getTypography(composer).getBody();
            TermsTextFormsKt.TermsAnnotatedText(annotatedString, textStyle, this.$enabled ? null : this.$clickCallback, composer, 0);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
