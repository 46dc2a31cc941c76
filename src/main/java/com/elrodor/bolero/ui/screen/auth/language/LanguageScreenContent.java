package com.elrodor.bolero.ui.screen.auth.language;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.ConvertHeaderActionLambda;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountsKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage.FreeBrokerageHeaderAction;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers.TransferHeaderActionContent;
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.HeaderActions;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamDismissAction;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.screen.main.settings.changepincode.DismissControlsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 serves as many composable content lambdas, and the variant fixed at construction
 * picks which one runs. Every branch reads the same final screenControls and hands it to its click
 * action, so all actions of one instance act on the same screen controls.
 */
public final class LanguageScreenContent implements Function2 {
    public final int variant;
    public final ScreenControls screenControls;

    /**
     * Variants 0 to 28 each have their own case. Any other value, including a negative one, falls
     * to the default branch, so a mistyped variant shows the last header instead of failing.
     */
    public LanguageScreenContent(ScreenControls screenControls, int i) {
        this.variant = i;
        this.screenControls = screenControls;
    }

    // The variant selects which header (or button) content is composed.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and obj2 to Number. A caller passing anything else
        // gets a ClassCastException rather than an empty composition.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The mask 11 keeps bits 0, 1 and 3 of the change flags, and the short path needs
                // exactly bit 1 among them. For example 2 and 6 qualify, but 3, 10 and 0 always
                // compose the content. Because && short-circuits, the cast to ComposerImpl is
                // reached only when the flags qualify.
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer).G()) {
                    ((ComposerImpl) composer).U();
                } else {
                    // The back action is only offered when there is a previous destination.
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, true, null, null, this.screenControls.navigator.previousDestination() != null ? new AuthMethodsNavAction(this.screenControls, 4) : null, composer, 48, 13);
                }
                // Both paths return Unit, so the caller sees the same result whether the content
                // was composed or not.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer2).G()) {
                    ((ComposerImpl) composer2).U();
                } else {
                    // The last argument 15 sets bits 0 to 3, so the first four parameters,
                    // including the explicit false, are left to their defaults. Only the fifth,
                    // the action, counts as supplied. Case 0 passes 13, which clears bit 1 so that
                    // its true takes effect.
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction(this.screenControls, 6), composer2, 0, 15);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer3).G()) {
                    ((ComposerImpl) composer3).U();
                } else {
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction(this.screenControls, 7), composer3, 0, 15);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer4).G()) {
                    ((ComposerImpl) composer4).U();
                } else {
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction(this.screenControls, 8), composer4, 0, 15);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer5).G()) {
                    ((ComposerImpl) composer5).U();
                } else {
                    // In the last argument each set bit marks a parameter left to its default.
                    // 32735 has every bit from 0 to 14 set except bit 5, so only the sixth
                    // argument (the title string) and the action after the fifteen listed ones
                    // count as supplied. Changing which arguments are passed means updating this
                    // mask to match.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820928, composer5), null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.screenControls, 13), composer5, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer6).G()) {
                    ((ComposerImpl) composer6).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820864, composer6), null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.screenControls, 17), composer6, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer7).G()) {
                    ((ComposerImpl) composer7).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820868, composer7), null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.screenControls, 18), composer7, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer8).G()) {
                    ((ComposerImpl) composer8).U();
                } else {
                    // Header branches differ only in the title resource and the click action. The
                    // action class and its number together select the behaviour, so two branches
                    // must not share a pair unless they should do the same thing.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820660, composer8), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 2), composer8, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer9).G()) {
                    ((ComposerImpl) composer9).U();
                } else {
                    // 2041 has bits 0 and 3 to 10 set. This leaves bits 1 and 2 clear for the
                    // PRIMARY type and the label, and bit 11 clear for the twelfth argument, the
                    // action. Without those clear bits the passed values would be replaced by
                    // defaults.
                    BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, StringResources_androidKt.a(2131821109, composer9), null, null, null, false, false, false, false, null, new CashAccountActions(this.screenControls, 3), composer9, 48, 0, 2041);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer10).G()) {
                    ((ComposerImpl) composer10).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820673, composer10), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 4), composer10, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer11).G()) {
                    ((ComposerImpl) composer11).U();
                } else {
                    // The field is copied once so that the header action content and the click
                    // action below get the same instance.
                    ScreenControls screenControls = this.screenControls;
                    // 30687 is 32735 minus 2048, which clears bit 11 so the twelfth argument, the
                    // composable header action, is used instead of its default. The 48 before it
                    // is the second change-flag word, which goes with this extra argument. The
                    // plain-title branches pass 0 there.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820682, composer11), null, null, null, 0.0f, 0, ComposableLambdaKt.d(-819203882, new ConvertHeaderActionLambda(screenControls), composer11), null, null, null, new CashAccountActions(screenControls, 5), composer11, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer12).G()) {
                    ((ComposerImpl) composer12).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820684, composer12), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountsKt(2, this.screenControls), composer12, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer13).G()) {
                    ((ComposerImpl) composer13).U();
                } else {
                    ScreenControls screenControls2 = this.screenControls;
                    // Same layout as the branch above, with its own lambda key and action content.
                    // Each case keeps a different fixed key, and it should stay unchanged if the
                    // lambda is moved.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820700, composer13), null, null, null, 0.0f, 0, ComposableLambdaKt.d(382355088, new FreeBrokerageHeaderAction(screenControls2), composer13), null, null, null, new CashAccountActions(screenControls2, 7), composer13, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer14).G()) {
                    ((ComposerImpl) composer14).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820717, composer14), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 9), composer14, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer15).G()) {
                    ((ComposerImpl) composer15).U();
                } else {
                    ScreenControls screenControls3 = this.screenControls;
                    // Same layout again: header action content plus a click action built from the
                    // same local, with mask 30687 so the content argument is kept.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131820752, composer15), null, null, null, 0.0f, 0, ComposableLambdaKt.d(675151485, new TransferHeaderActionContent(screenControls3), composer15), null, null, null, new CashAccountActions(screenControls3, 13), composer15, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer16).G()) {
                    ((ComposerImpl) composer16).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822011, composer16), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 17), composer16, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer17).G()) {
                    ((ComposerImpl) composer17).U();
                } else {
                    ScreenControls screenControls4 = this.screenControls;
                    // The header action content and the click action again share one
                    // ScreenControls. The mask and the 48 follow the pattern of the other branches
                    // that pass content.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822171, composer17), null, null, null, 0.0f, 0, ComposableLambdaKt.d(1066172012, new HeaderActions(screenControls4), composer17), null, null, null, new CashAccountActions(screenControls4, 19), composer17, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer18).G()) {
                    ((ComposerImpl) composer18).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822210, composer18), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 27), composer18, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer19).G()) {
                    ((ComposerImpl) composer19).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821630, composer19), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 14), composer19, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer20).G()) {
                    ((ComposerImpl) composer20).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821700, composer20), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 18), composer20, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer21).G()) {
                    ((ComposerImpl) composer21).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821688, composer21), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 21), composer21, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer22).G()) {
                    ((ComposerImpl) composer22).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821741, composer22), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 23), composer22, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer23).G()) {
                    ((ComposerImpl) composer23).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821200, composer23), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 24), composer23, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer24).G()) {
                    ((ComposerImpl) composer24).U();
                } else {
                    // Unlike the other constructors here, this action takes the number before the
                    // screen controls. Swapping the order would still compile only if the types
                    // matched, so the order matters.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821756, composer24), null, null, null, 0.0f, 0, null, null, null, null, new CreateKoerstTeamDismissAction(0, this.screenControls), composer24, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer25).G()) {
                    ((ComposerImpl) composer25).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821937, composer25), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 3), composer25, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer26).G()) {
                    ((ComposerImpl) composer26).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131821961, composer26), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 4), composer26, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer27).G()) {
                    ((ComposerImpl) composer27).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822580, composer27), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 11), composer27, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer28).G()) {
                    ((ComposerImpl) composer28).U();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822582, composer28), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 12), composer28, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer29).G()) {
                    ((ComposerImpl) composer29).U();
                } else {
                    // This action class is built with number 0. Other branches use other numbers
                    // on their own action classes, and the two must not be confused.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822560, composer29), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.screenControls, 0), composer29, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            // This branch is reached by any variant outside 0 to 28. It is the only one whose
            // action takes no number.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer30).G()) {
                    ((ComposerImpl) composer30).U();
                } else {
                    // The title resource id is passed as is. The string is resolved on every
                    // composition of this branch, so a locale change shows up on the next
                    // recomposition.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.a(2131822420, composer30), null, null, null, 0.0f, 0, null, null, null, null, new DismissControlsAction(this.screenControls), composer30, 0, 0, 32735);
                }
                return Unit.INSTANCE;
        }
    }
}
