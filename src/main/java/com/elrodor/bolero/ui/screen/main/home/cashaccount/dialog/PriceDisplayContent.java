/*
 * Draws one price display per call as a composable lambda that takes a Composer and an int of
 * change flags, with classId choosing the branch. Each branch first returns early when the flags
 * and the composer both allow skipping. Otherwise it reads a PriceDisplayStyle from the theme
 * typography. It then remembers a no-argument function built from balance, so that function is
 * recreated only when balance changes. Finally it passes that function and a
 * TransactionFieldGetter over response to PriceDisplay. Branches differ only in the style, the
 * replace-group key, the kind and code of the remembered function, and the index given to
 * TransactionFieldGetter; every path returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.DoubleValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.pricediff.AmountClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements Kotlin's two-argument function type, so an instance can be handed wherever a
 * composable lambda taking (Composer, Int) is expected; all behaviour sits in invoke.
 */
public final class PriceDisplayContent implements Function2 {
    /**
     * Selects the branch; values 0 to 11 have their own case, and anything else, negatives
     * included, takes the default.
     */
    public final int classId;
    /**
     * Captured into the remembered function and used as the key for composer.changed, so a new
     * balance forces that function to be rebuilt.
     */
    public final double balance;
    /**
     * Passed to a new TransactionFieldGetter in every branch, paired with an index equal to
     * classId for 0 to 11 and with 12 for the default.
     */
    public final PortfolioTransactionDetailResponse response;

    /**
     * Argument order is (balance, response, selector), unlike the field order; the selector comes
     * last.
     */
    public PriceDisplayContent(double d, PortfolioTransactionDetailResponse portfolioTransactionDetailResponse, int i) {
        this.classId = i;
        this.balance = d;
        this.response = portfolioTransactionDetailResponse;
    }

    /**
     * Called by the composer; obj must be a Composer and obj2 a Number, otherwise the casts in
     * each branch throw before anything is drawn.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both fields are copied into locals once, so every branch reads the same values.
        double d = this.balance;
        PortfolioTransactionDetailResponse response = this.response;
        // Unit is the only return value, both on the skip path and after drawing.
        Object obj3 = Unit.INSTANCE;
        // Cases 1, 5, 7 and 11 use the currency item's currency style, and the rest use the
        // account item's value style. Cases 0 to 8 remember an AmountClickAction with codes 13 to
        // 18, then 27 to 29. Cases 9 to 11 and the default remember a DoubleValueSupplier with
        // codes 0, 1, 2 and 8.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The int carries the Compose change flags for this invocation.
                int intValue = ((Number) obj2).intValue();
                // Masking with 11 keeps bits 0, 1 and 3, and a skip is possible only when just bit
                // 1 remains. For example, flags 2 or 6 give 2 and allow a skip, while 3 gives 3
                // and forces a full run.
                if ((intValue & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    // Skipping also needs the composer to agree; if getSkipping() is false, the
                    // body runs even with matching flags.
                    if (composerImpl.getSkipping()) {
                        // skipToGroupEnd lets the composer keep the output of the previous run, so
                        // nothing below is executed or allocated.
                        composerImpl.skipToGroupEnd();
                        return obj3;
                    }
                }
                // The style is looked up from the current theme on every run, so a theme change is
                // picked up without any remembered state.
                PriceDisplayStyle accountBalanceDisplay = BoleroTheme.getTypography(composer).getForm().getPortfolioAccountItem().getValueStyle();
                // A replace group wraps only the remember step, keeping its slots apart from the
                // PriceDisplay call that follows.
                composer.startReplaceGroup(-75845966);
                // changed(d) compares the balance with the value recorded at this slot on the
                // previous run and stores the new one.
                boolean changed = composer.changed(d);
                Object rememberedValue = composer.rememberedValue();
                // The function is rebuilt when the balance changed, or on first composition, when
                // the slot still holds Empty. Otherwise the stored instance is reused, so
                // PriceDisplay receives the same function object across runs with an equal
                // balance.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The balance and the constant 13 are handed to the action; the constant
                    // differs from one branch to the next.
                    rememberedValue = new AmountClickAction(d, 13);
                    // Storing the new instance makes the next run with the same balance take the
                    // reuse path.
                    composer.updateRememberedValue(rememberedValue);
                }
                // The remembered value is used as a no-argument function, so whatever this slot
                // stores must implement Function0. The group is then closed before PriceDisplay,
                // so it covers just the remember logic.
                Function0 function0 = (Function0) rememberedValue;
                ((Composer) composer).endReplaceGroup();
                // The TransactionFieldGetter is built fresh on each run, unlike the remembered
                // function. The nulls, false, 0 and the trailing 64 and 489 are passed unchanged
                // and are the same in every branch.
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay, function0, null, new TransactionFieldGetter(response, 0), false, null, null, 0, composer, 64, 489);
                return obj3;
            // Case 1 differs from case 0 only in using the currency style, code 14, its own group
            // key and field index 1.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountCurrencyDisplay = BoleroTheme.getTypography(composer2).getForm().getPortfolioCurrencyItem().getCurrencyStyle();
                // Each branch has its own group key, so switching classId at the same call site
                // starts a different group instead of reusing the previous branch's remembered
                // function.
                composer2.startReplaceGroup(-75823726);
                boolean changed2 = composer2.changed(d);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new AmountClickAction(d, 14);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function0 function02 = (Function0) rememberedValue2;
                ((Composer) composer2).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountCurrencyDisplay, function02, null, new TransactionFieldGetter(response, 1), false, null, null, 0, composer2, 64, 489);
                return obj3;
            // Cases 2, 3 and 4 return to the value style and differ only in group key, click code
            // (15, 16 and 17) and index.
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay2 = BoleroTheme.getTypography(composer3).getForm().getPortfolioAccountItem().getValueStyle();
                composer3.startReplaceGroup(-75946542);
                boolean changed3 = composer3.changed(d);
                Object rememberedValue3 = composer3.rememberedValue();
                if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new AmountClickAction(d, 15);
                    composer3.updateRememberedValue(rememberedValue3);
                }
                Function0 function03 = (Function0) rememberedValue3;
                ((Composer) composer3).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay2, function03, null, new TransactionFieldGetter(response, 2), false, null, null, 0, composer3, 64, 489);
                return obj3;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 11) == 2) {
                    Composer composerImpl4 = (Composer) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay3 = BoleroTheme.getTypography(composer4).getForm().getPortfolioAccountItem().getValueStyle();
                composer4.startReplaceGroup(-75925966);
                boolean changed4 = composer4.changed(d);
                Object rememberedValue4 = composer4.rememberedValue();
                if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new AmountClickAction(d, 16);
                    composer4.updateRememberedValue(rememberedValue4);
                }
                Function0 function04 = (Function0) rememberedValue4;
                ((Composer) composer4).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay3, function04, null, new TransactionFieldGetter(response, 3), false, null, null, 0, composer4, 64, 489);
                return obj3;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 11) == 2) {
                    Composer composerImpl5 = (Composer) composer5;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay4 = BoleroTheme.getTypography(composer5).getForm().getPortfolioAccountItem().getValueStyle();
                composer5.startReplaceGroup(-1865598448);
                boolean changed5 = composer5.changed(d);
                Object rememberedValue5 = composer5.rememberedValue();
                if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                    rememberedValue5 = new AmountClickAction(d, 17);
                    composer5.updateRememberedValue(rememberedValue5);
                }
                Function0 function05 = (Function0) rememberedValue5;
                ((Composer) composer5).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay4, function05, null, new TransactionFieldGetter(response, 4), false, null, null, 0, composer5, 64, 489);
                return obj3;
            // Case 5 is a currency-style variant with code 18 and index 5.
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 11) == 2) {
                    Composer composerImpl6 = (Composer) composer6;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountCurrencyDisplay2 = BoleroTheme.getTypography(composer6).getForm().getPortfolioCurrencyItem().getCurrencyStyle();
                composer6.startReplaceGroup(-75877806);
                boolean changed6 = composer6.changed(d);
                Object rememberedValue6 = composer6.rememberedValue();
                if (changed6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                    rememberedValue6 = new AmountClickAction(d, 18);
                    composer6.updateRememberedValue(rememberedValue6);
                }
                Function0 function06 = (Function0) rememberedValue6;
                ((Composer) composer6).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountCurrencyDisplay2, function06, null, new TransactionFieldGetter(response, 5), false, null, null, 0, composer6, 64, 489);
                return obj3;
            // From case 6 the click codes jump to 27, 28 and 29, while the getter indices keep
            // following classId.
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 11) == 2) {
                    Composer composerImpl7 = (Composer) composer7;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay5 = BoleroTheme.getTypography(composer7).getForm().getPortfolioAccountItem().getValueStyle();
                composer7.startReplaceGroup(1657142276);
                boolean changed7 = composer7.changed(d);
                Object rememberedValue7 = composer7.rememberedValue();
                if (changed7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                    rememberedValue7 = new AmountClickAction(d, 27);
                    composer7.updateRememberedValue(rememberedValue7);
                }
                Function0 function07 = (Function0) rememberedValue7;
                ((Composer) composer7).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay5, function07, null, new TransactionFieldGetter(response, 6), false, null, null, 0, composer7, 64, 489);
                return obj3;
            // Currency-style variant with code 28 and index 7.
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 11) == 2) {
                    Composer composerImpl8 = (Composer) composer8;
                    if (composerImpl8.getSkipping()) {
                        composerImpl8.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountCurrencyDisplay3 = BoleroTheme.getTypography(composer8).getForm().getPortfolioCurrencyItem().getCurrencyStyle();
                composer8.startReplaceGroup(1657164516);
                boolean changed8 = composer8.changed(d);
                Object rememberedValue8 = composer8.rememberedValue();
                if (changed8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                    rememberedValue8 = new AmountClickAction(d, 28);
                    composer8.updateRememberedValue(rememberedValue8);
                }
                Function0 function08 = (Function0) rememberedValue8;
                ((Composer) composer8).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountCurrencyDisplay3, function08, null, new TransactionFieldGetter(response, 7), false, null, null, 0, composer8, 64, 489);
                return obj3;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 11) == 2) {
                    Composer composerImpl9 = (Composer) composer9;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay6 = BoleroTheme.getTypography(composer9).getForm().getPortfolioAccountItem().getValueStyle();
                composer9.startReplaceGroup(1657041892);
                boolean changed9 = composer9.changed(d);
                Object rememberedValue9 = composer9.rememberedValue();
                if (changed9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                    rememberedValue9 = new AmountClickAction(d, 29);
                    composer9.updateRememberedValue(rememberedValue9);
                }
                Function0 function09 = (Function0) rememberedValue9;
                ((Composer) composer9).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay6, function09, null, new TransactionFieldGetter(response, 8), false, null, null, 0, composer9, 64, 489);
                return obj3;
            // From case 9 the remembered function becomes a DoubleValueSupplier, still keyed on
            // the balance through changed(d).
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 11) == 2) {
                    Composer composerImpl10 = (Composer) composer10;
                    if (composerImpl10.getSkipping()) {
                        composerImpl10.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay7 = BoleroTheme.getTypography(composer10).getForm().getPortfolioAccountItem().getValueStyle();
                composer10.startReplaceGroup(1657062372);
                boolean changed10 = composer10.changed(d);
                Object rememberedValue10 = composer10.rememberedValue();
                if (changed10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                    // The supplier is created with the balance and code 0, and it is replaced only
                    // when changed(d) reports a different balance.
                    rememberedValue10 = new DoubleValueSupplier(d, 0);
                    composer10.updateRememberedValue(rememberedValue10);
                }
                Function0 function010 = (Function0) rememberedValue10;
                ((Composer) composer10).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay7, function010, null, new TransactionFieldGetter(response, 9), false, null, null, 0, composer10, 64, 489);
                return obj3;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 11) == 2) {
                    Composer composerImpl11 = (Composer) composer11;
                    if (composerImpl11.getSkipping()) {
                        composerImpl11.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay8 = BoleroTheme.getTypography(composer11).getForm().getPortfolioAccountItem().getValueStyle();
                composer11.startReplaceGroup(1422881218);
                boolean changed11 = composer11.changed(d);
                Object rememberedValue11 = composer11.rememberedValue();
                if (changed11 || rememberedValue11 == Composer.Companion.getEmpty()) {
                    rememberedValue11 = new DoubleValueSupplier(d, 1);
                    composer11.updateRememberedValue(rememberedValue11);
                }
                Function0 function011 = (Function0) rememberedValue11;
                ((Composer) composer11).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay8, function011, null, new TransactionFieldGetter(response, 10), false, null, null, 0, composer11, 64, 489);
                return obj3;
            // Last numbered case: a currency-style variant with supplier code 2 and index 11.
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 11) == 2) {
                    Composer composerImpl12 = (Composer) composer12;
                    if (composerImpl12.getSkipping()) {
                        composerImpl12.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountCurrencyDisplay4 = BoleroTheme.getTypography(composer12).getForm().getPortfolioCurrencyItem().getCurrencyStyle();
                composer12.startReplaceGroup(1657110532);
                boolean changed12 = composer12.changed(d);
                Object rememberedValue12 = composer12.rememberedValue();
                if (changed12 || rememberedValue12 == Composer.Companion.getEmpty()) {
                    rememberedValue12 = new DoubleValueSupplier(d, 2);
                    composer12.updateRememberedValue(rememberedValue12);
                }
                Function0 function012 = (Function0) rememberedValue12;
                ((Composer) composer12).endReplaceGroup();
                BoleroPriceDisplayKt.PriceDisplay(null, accountCurrencyDisplay4, function012, null, new TransactionFieldGetter(response, 11), false, null, null, 0, composer12, 64, 489);
                return obj3;
            // Any classId above 11 or below 0 lands here and draws with the value style, supplier
            // code 8 and index 12.
            default:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 11) == 2) {
                    Composer composerImpl13 = (Composer) composer13;
                    if (composerImpl13.getSkipping()) {
                        composerImpl13.skipToGroupEnd();
                        return obj3;
                    }
                }
                PriceDisplayStyle accountBalanceDisplay9 = BoleroTheme.getTypography(composer13).getForm().getPortfolioAccountItem().getValueStyle();
                composer13.startReplaceGroup(45311550);
                boolean changed13 = composer13.changed(d);
                Object rememberedValue13 = composer13.rememberedValue();
                if (changed13 || rememberedValue13 == Composer.Companion.getEmpty()) {
                    // Code 8 here, so the default does not continue the 0, 1, 2 run used by cases
                    // 9 to 11.
                    rememberedValue13 = new DoubleValueSupplier(d, 8);
                    composer13.updateRememberedValue(rememberedValue13);
                }
                Function0 function013 = (Function0) rememberedValue13;
                ((Composer) composer13).endReplaceGroup();
                // Index 12 appears only in this branch; no numbered case passes it to
                // TransactionFieldGetter.
                BoleroPriceDisplayKt.PriceDisplay(null, accountBalanceDisplay9, function013, null, new TransactionFieldGetter(response, 12), false, null, null, 0, composer13, 64, 489);
                return obj3;
        }
    }
}
