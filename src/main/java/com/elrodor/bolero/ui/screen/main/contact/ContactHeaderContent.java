/*
 * Builds a header for three screens from one class, with variant choosing the click action
 * attached to BoleroHeader and how the title is obtained. Variant 0 falls back to a string
 * resource when title is null and does that lookup inside a replace group. Variants 1 and 2 pass
 * title straight through, null included. Every variant uses the same skip check and passes 32735
 * as BoleroHeader's last flag argument.
 */
package com.elrodor.bolero.ui.screen.main.contact;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactHeaderContent implements Function2 {
    /**
     * Every value other than 0 and 1 takes the default branch, so 2, 5 and -1 all behave the same.
     */
    public final int variant;
    public final String title;
    public final ScreenControls controls;

    /**
     * Parameter order differs from field order: the int comes first, then controls, then the title
     * string.
     */
    public ContactHeaderContent(int i, ScreenControls screenControls, String str) {
        this.variant = i;
        this.title = str;
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the flags masked with 11 equal 2 (for example 6 & 11 = 2) and getSkipping() holds,
                // skipToGroupEnd() runs and no header is emitted.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Composer composerImpl2 = (Composer) composer;
                // Keep this startReplaceGroup call paired with endReplaceGroup() below; both run on every non-skipped pass
                // of variant 0.
                composerImpl2.startReplaceGroup(672321214);
                String str = this.title;
                // Only null triggers the fallback. An empty string is kept and passed on
                // unchanged.
                if (str == null) {
                    str = StringResources_androidKt.stringResource(2131822451, composerImpl2, 0);
                }
                composerImpl2.endReplaceGroup();
                // Variant 0 attaches AuthMethodsNavAction with code 21. 32735 is 32767 minus 32:
                // bits 0 to 14 are set except bit 5, which is the title's position. The click
                // action sits at position 15, outside the mask.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, str, null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.controls, 21), composerImpl2, 0, 0, 32735);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Variant 1 attaches PortfolioInsightsClickAction with code 20, and a null title
                // reaches BoleroHeader as null.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, this.title, null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.controls, 20), composer2, 0, 0, 32735);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl4 = (Composer) composer3;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The default branch draws the same header as variant 1, except that the click
                // action gets code 22.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, this.title, null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.controls, 22), composer3, 0, 0, 32735);
                return Unit.INSTANCE;
        }
    }
}
