/*
 * Composes one of thirty screen header bodies, or one button, acting as a two-argument composable
 * function that takes a Composer and a number of changed flags. The integer variant fixed at
 * construction picks the branch. Each branch first checks whether this pass may be skipped.
 * Otherwise it calls the auth header, the general header or the button composable with a
 * string-resource title and an action object built around the same ScreenControls. Variants 10,
 * 12, 14 and 16 also pass an extra composable argument to the header. Every branch returns Unit,
 * and any variant other than 0 to 28 runs the default branch.
 */
package com.elrodor.bolero.ui.screen.auth.language;

import androidx.compose.runtime.Composer;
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
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryFormsKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamDismissAction;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.screen.main.settings.changepincode.DismissControlsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2 interface, so callers must pass a Composer and then a Number; the
 * generic types are not checked when it is called.
 */
public final class LanguageScreenContent implements Function2 {
    /**
     * Branch selector read on every invoke: values 0 to 28 pick a numbered case, and any other
     * value, including 29 or a negative number, gets the default header.
     */
    public final int variant;
    /**
     * Shared by every branch, because each action object is constructed around this instance;
     * variant 0 also reads its navController to inspect the back stack.
     */
    public final ScreenControls screenControls;

    /**
     * The arguments are in the opposite order to the fields: the ScreenControls comes first and
     * the int second becomes the variant.
     */
    public LanguageScreenContent(ScreenControls screenControls, int i) {
        this.variant = i;
        this.screenControls = screenControls;
    }

    // The variant selects which header (or button) content is composed.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The branches do not fall through, since each one ends in its own return. A new variant
        // needs its own case here, or it silently composes the default header.
        switch (this.variant) {
            // Unlike cases 1 to 3, this auth header passes true as its second argument and 48 and
            // 13 as its trailing integers. Its action is null when the navController has no
            // previous back stack entry, so on a first screen the header gets no action at all.
            case 0:
                // Casting the first argument to Composer and the second to Number throws
                // ClassCastException on any other type, before anything is composed.
                Composer composer = (Composer) obj;
                // Skip check used by every branch: masking with 11 keeps bits 0, 1 and 3. For
                // example, flags 2 give 2 & 11 = 2, so the group is skipped if the composer is
                // skipping. Flags 3 give 3, and flags 6 give 2 but only skip when getSkipping is
                // true. In all other cases the header is composed.
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // The back action is only offered when there is a previous destination.
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, true, null, null, this.screenControls.navController.getPreviousBackStackEntry() != null ? new AuthMethodsNavAction(this.screenControls, 4) : null, composer, 48, 13);
                }
                // Unit is returned whether the body was composed or skipped, so callers can't tell
                // the two paths apart from the result.
                return Unit.INSTANCE;
            // Cases 1, 2 and 3 differ only in the selector given to AuthMethodsNavAction, which is
            // 6, 7 and 8. Each one always passes an action, whatever the back stack holds.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer2).getSkipping()) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    // The trailing 0 and 15 differ from case 0's 48 and 13. That is consistent
                    // with this call passing false rather than true as its second argument.
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction(this.screenControls, 6), composer2, 0, 15);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer3).getSkipping()) {
                    ((Composer) composer3).skipToGroupEnd();
                } else {
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction(this.screenControls, 7), composer3, 0, 15);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer4).getSkipping()) {
                    ((Composer) composer4).skipToGroupEnd();
                } else {
                    BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction(this.screenControls, 8), composer4, 0, 15);
                }
                return Unit.INSTANCE;
            // From here the general header is used. The title is read from a string resource
            // through the current composer, and the action object is the last content argument
            // before the composer.
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer5).getSkipping()) {
                    ((Composer) composer5).skipToGroupEnd();
                } else {
                    // Every plain header call has the same shape: null, false and 0 values around
                    // the title and the action, followed by 0, 0 and 32735. Only the resource id
                    // and the action object change from case to case.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820928, composer5, 0), null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.screenControls, 13), composer5, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer6).getSkipping()) {
                    ((Composer) composer6).skipToGroupEnd();
                } else {
                    // Same header form as case 4. The AuthMethodsNavAction selector here is 17,
                    // against 13 in case 4 and 18 in case 6.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820864, composer6, 0), null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.screenControls, 17), composer6, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer7).getSkipping()) {
                    ((Composer) composer7).skipToGroupEnd();
                } else {
                    // Last case built on AuthMethodsNavAction. Its selector, 18, is the highest
                    // one used in this class.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820868, composer7, 0), null, null, null, 0.0f, 0, null, null, null, null, new AuthMethodsNavAction(this.screenControls, 18), composer7, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer8).getSkipping()) {
                    ((Composer) composer8).skipToGroupEnd();
                } else {
                    // Cases 7 to 10 and 12 to 17 all take a CashAccountActions, and the selectors
                    // in use are 2, 3, 4, 5, 7, 9, 13, 17, 19 and 27.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820660, composer8, 0), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 2), composer8, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer9).getSkipping()) {
                    ((Composer) composer9).skipToGroupEnd();
                } else {
                    // The only branch that composes BoleroButton instead of a header. It uses the
                    // PRIMARY type, a string-resource label and a CashAccountActions with selector
                    // 3, and it passes 48, 0 and 2041 as its trailing integers.
                    BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, StringResources_androidKt.stringResource(2131821109, composer9, 0), null, null, null, false, false, false, false, null, new CashAccountActions(this.screenControls, 3), composer9, 48, 0, 2041);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer10).getSkipping()) {
                    ((Composer) composer10).skipToGroupEnd();
                } else {
                    // Plain header with CashAccountActions selector 4. It has no extra composable
                    // argument, unlike case 10 below.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820673, composer10, 0), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 4), composer10, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer11).getSkipping()) {
                    ((Composer) composer11).skipToGroupEnd();
                } else {
                    // Read into a local once so that the remembered lambda and the action object
                    // are built around the same ScreenControls instance.
                    ScreenControls screenControls = this.screenControls;
                    // The extra composable comes from rememberComposableLambda keyed by
                    // -819203882, so the composer reuses it across recompositions at this call
                    // site. With this slot filled, the trailing integers change to 0, 48 and 30687
                    // instead of 0, 0 and 32735.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820682, composer11, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-819203882, true, new ConvertHeaderActionLambda(screenControls), composer11, 54), null, null, null, new CashAccountActions(screenControls, 5), composer11, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer12).getSkipping()) {
                    ((Composer) composer12).skipToGroupEnd();
                } else {
                    // Here CashAccountsKt takes its int selector first and the ScreenControls
                    // second, the reverse of the other action constructors in this class.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820684, composer12, 0), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountsKt(2, this.screenControls), composer12, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer13).getSkipping()) {
                    ((Composer) composer13).skipToGroupEnd();
                } else {
                    // Local copy for the same reason as in case 10, so the remembered lambda and
                    // the CashAccountActions with selector 7 share one instance.
                    ScreenControls screenControls2 = this.screenControls;
                    // Keyed with 382355088. Each remembered lambda in this class has its own key
                    // (-819203882, 382355088, 675151485), so the composer does not confuse them.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820700, composer13, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(382355088, true, new FreeBrokerageHeaderAction(screenControls2), composer13, 54), null, null, null, new CashAccountActions(screenControls2, 7), composer13, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer14).getSkipping()) {
                    ((Composer) composer14).skipToGroupEnd();
                } else {
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820717, composer14, 0), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 9), composer14, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer15).getSkipping()) {
                    ((Composer) composer15).skipToGroupEnd();
                } else {
                    // Same pattern as cases 10 and 12, this time wrapping a
                    // TransferHeaderActionContent and pairing it with CashAccountActions selector
                    // 13.
                    ScreenControls screenControls3 = this.screenControls;
                    // The result of rememberComposableLambda is cast to Function3 because the
                    // header's extra argument is typed as a three-argument function.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131820752, composer15, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(675151485, true, new TransferHeaderActionContent(screenControls3), composer15, 54), null, null, null, new CashAccountActions(screenControls3, 13), composer15, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer16).getSkipping()) {
                    ((Composer) composer16).skipToGroupEnd();
                } else {
                    // Plain header with CashAccountActions selector 17 and no extra composable.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822011, composer16, 0), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 17), composer16, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer17).getSkipping()) {
                    ((Composer) composer17).skipToGroupEnd();
                } else {
                    // Local copy so that the header actions and the CashAccountActions with
                    // selector 19 are built from one ScreenControls.
                    ScreenControls screenControls4 = this.screenControls;
                    // Unlike cases 10, 12 and 14, the extra composable comes straight from
                    // OrderBookHistoryFormsKt.headerActions rather than from
                    // rememberComposableLambda, so whether it persists across recompositions
                    // depends on that function.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822171, composer17, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) OrderBookHistoryFormsKt.headerActions(screenControls4), null, null, null, new CashAccountActions(screenControls4, 19), composer17, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer18).getSkipping()) {
                    ((Composer) composer18).skipToGroupEnd();
                } else {
                    // Last CashAccountActions branch, with selector 27.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822210, composer18, 0), null, null, null, 0.0f, 0, null, null, null, null, new CashAccountActions(this.screenControls, 27), composer18, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer19).getSkipping()) {
                    ((Composer) composer19).skipToGroupEnd();
                } else {
                    // Cases 18 to 22 all use PortfolioInsightsClickAction, with selectors 14, 18,
                    // 21, 23 and 24 and a different title resource in each.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821630, composer19, 0), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 14), composer19, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer20).getSkipping()) {
                    ((Composer) composer20).skipToGroupEnd();
                } else {
                    // PortfolioInsightsClickAction selector 18, a plain header with no extra
                    // composable.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821700, composer20, 0), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 18), composer20, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer21).getSkipping()) {
                    ((Composer) composer21).skipToGroupEnd();
                } else {
                    // PortfolioInsightsClickAction selector 21.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821688, composer21, 0), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 21), composer21, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer22).getSkipping()) {
                    ((Composer) composer22).skipToGroupEnd();
                } else {
                    // PortfolioInsightsClickAction selector 23.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821741, composer22, 0), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 23), composer22, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer23).getSkipping()) {
                    ((Composer) composer23).skipToGroupEnd();
                } else {
                    // PortfolioInsightsClickAction selector 24, the last of this group.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821200, composer23, 0), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction(this.screenControls, 24), composer23, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer24).getSkipping()) {
                    ((Composer) composer24).skipToGroupEnd();
                } else {
                    // CreateKoerstTeamDismissAction takes its int selector, 0, before the
                    // ScreenControls, the same order as CashAccountsKt.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821756, composer24, 0), null, null, null, 0.0f, 0, null, null, null, null, new CreateKoerstTeamDismissAction(0, this.screenControls), composer24, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer25).getSkipping()) {
                    ((Composer) composer25).skipToGroupEnd();
                } else {
                    // Cases 24 to 27 use BreakfastNewsNavAction with selectors 3, 4, 11 and 12.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821937, composer25, 0), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 3), composer25, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer26).getSkipping()) {
                    ((Composer) composer26).skipToGroupEnd();
                } else {
                    // BreakfastNewsNavAction selector 4.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821961, composer26, 0), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 4), composer26, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer27).getSkipping()) {
                    ((Composer) composer27).skipToGroupEnd();
                } else {
                    // BreakfastNewsNavAction selector 11.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822580, composer27, 0), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 11), composer27, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer28).getSkipping()) {
                    ((Composer) composer28).skipToGroupEnd();
                } else {
                    // BreakfastNewsNavAction selector 12.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822582, composer28, 0), null, null, null, 0.0f, 0, null, null, null, null, new BreakfastNewsNavAction(this.screenControls, 12), composer28, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer29).getSkipping()) {
                    ((Composer) composer29).skipToGroupEnd();
                } else {
                    // ScreenControlsAction with selector 0 is the action for case 28, the last
                    // numbered case.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822560, composer29, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(this.screenControls, 0), composer29, 0, 0, 32735);
                }
                return Unit.INSTANCE;
            // Reached for variant 29 and for any value not matched above, so an out-of-range
            // variant still composes this header instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer30).getSkipping()) {
                    ((Composer) composer30).skipToGroupEnd();
                } else {
                    // DismissControlsAction is the only action here built from the ScreenControls
                    // alone, with no int selector.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822420, composer30, 0), null, null, null, 0.0f, 0, null, null, null, null, new DismissControlsAction(this.screenControls), composer30, 0, 0, 32735);
                }
                // Same Unit result as every other branch, whether or not the default header was
                // composed.
                return Unit.INSTANCE;
        }
    }
}
