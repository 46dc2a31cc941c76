/*
 * Renders a price display for one amount and label, choosing among seven branches, cases 0 to 5
 * and a default, by styleIndex. Each branch follows the same path. Unless Compose reports that it
 * can skip, it reads a price style from BoleroTheme typography, remembers an amount supplier and a
 * label supplier in two replace groups, and passes both to BoleroPriceDisplayKt.PriceDisplay. The
 * branches differ in the style source, the supplier class and its integer argument, the group keys
 * and the trailing arguments to PriceDisplay. The amount and label are fixed per instance, so when
 * the body runs again the stored suppliers are reused.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import amount.AmountValueSupplier;

import com.elrodor.bolero.ui.component.blueprint.CapturedStringFunction;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.DoubleValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceDisplayContent implements Function2 {
    /**
     * This value is checked through composer.changed on each run to decide whether the amount
     * supplier is rebuilt.
     */
    public final double amount;
    /**
     * Text for the price's label, wrapped in a remembered CapturedStringFunction rather than
     * passed directly.
     */
    public final String label;
    /**
     * Picks the switch case: each of 0 to 5 selects its own case, and any other value, negative
     * ones included, goes to default.
     */
    public final int styleIndex;

    /**
     * Parameters arrive as amount, styleIndex, label, which is not the order the fields are
     * declared in; passing (2.5, 2, "x") selects the card style branch.
     */
    public PriceDisplayContent(double d, int i, String str) {
        this.styleIndex = i;
        this.amount = d;
        this.label = str;
    }

    /**
     * composerArg must be a Composer and changedArg a Number; the method returns Unit whether it
     * drew or skipped.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // styleIndex is final, so one instance takes the same case on every call and its group
        // keys stay stable across recompositions.
        switch (this.styleIndex) {
            // Case 0 uses the group price style, an AmountValueSupplier built with 5, a label
            // function built with 1, and false as PriceDisplay's sixth argument.
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when changed & 11 equals 2 and getSkipping() also returns true;
                // for example 6 & 11 is 2, while 3 & 11 is 3 and always renders.
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    // The style is looked up on every run of the body rather than remembered, so a
                    // theme change is picked up on the next run.
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.group.price;
                    composerImpl.startReplaceGroup(2098510793);
                    // The supplier is kept in the composition and rebuilt only when the amount
                    // check reports a change or the stored slot is Composer.Companion.getEmpty(), so
                    // recomposing with the same amount keeps the same instance.
                    boolean amountChanged = composerImpl.changed(this.amount);
                    // changed and rememberedValue each read the next slot of this group in turn,
                    // so this order has to stay fixed for the stored supplier to line up on the
                    // next run.
                    Object amountFunction = composerImpl.rememberedValue();
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        amountFunction = new AmountValueSupplier(this.amount, 5);
                        // Writing the new supplier back into the slot is what lets rememberedValue
                        // return it next time; without it the supplier would be rebuilt on every
                        // run.
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(2098512457);
                    // The label uses a second replace group with its own key, kept apart from the
                    // amount supplier's slots, and an equal label keeps the stored function.
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        labelFunction = new CapturedStringFunction(this.label, 1);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    // PriceDisplay receives the two suppliers as Function0 values instead of the
                    // raw amount and label.
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, false, null, null, 0, composerImpl, 64, 489);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                // Unit is returned both after drawing and after skipToGroupEnd, which leaves what
                // the last run emitted in place.
                return Unit.INSTANCE;
            }
            // Case 1 matches case 0 except for its group keys, an AmountValueSupplier built with 6
            // and a label function built with 2.
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.group.price;
                    composerImpl.startReplaceGroup(2098551593);
                    boolean amountChanged = composerImpl.changed(this.amount);
                    Object amountFunction = composerImpl.rememberedValue();
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        // A new amount, say 12.5 after 10.0, makes changed return true and
                        // replaces the stored supplier, while 10.0 again keeps the old one.
                        amountFunction = new AmountValueSupplier(this.amount, 6);
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(2098553257);
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        labelFunction = new CapturedStringFunction(this.label, 2);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, false, null, null, 0, composerImpl, 64, 489);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Case 2 is the only case that takes its style from the card entry of
            // interactiveComponents instead of group.
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.card.price;
                    // Its group keys differ from those of every other case, so slots built for one
                    // styleIndex are not reused by another.
                    composerImpl.startReplaceGroup(-809733038);
                    boolean amountChanged = composerImpl.changed(this.amount);
                    Object amountFunction = composerImpl.rememberedValue();
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        amountFunction = new AmountValueSupplier(this.amount, 20);
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(-809731276);
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        labelFunction = new CapturedStringFunction(this.label, 4);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    // Apart from the style and the supplier arguments, this call passes the same
                    // flags as cases 0, 1, 3 and 4.
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, false, null, null, 0, composerImpl, 64, 489);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Case 3 returns to the group price style, with an AmountValueSupplier built with 22
            // and a label function built with 6.
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.group.price;
                    composerImpl.startReplaceGroup(-809776591);
                    boolean amountChanged = composerImpl.changed(this.amount);
                    Object amountFunction = composerImpl.rememberedValue();
                    // On a first run nothing is stored yet, so the supplier is built here and kept
                    // for later runs.
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        amountFunction = new AmountValueSupplier(this.amount, 22);
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(-809774855);
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        labelFunction = new CapturedStringFunction(this.label, 6);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, false, null, null, 0, composerImpl, 64, 489);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Case 4 also uses the group style; only its group keys, the 23 given to
            // AmountValueSupplier and the 7 given to the label function set it apart from case 3.
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.group.price;
                    composerImpl.startReplaceGroup(2021114801);
                    boolean amountChanged = composerImpl.changed(this.amount);
                    Object amountFunction = composerImpl.rememberedValue();
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        amountFunction = new AmountValueSupplier(this.amount, 23);
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(2021116691);
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        // A changed label, for example "Bid" after "Ask", replaces the stored
                        // label function while the amount supplier above is kept.
                        labelFunction = new CapturedStringFunction(this.label, 7);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, false, null, null, 0, composerImpl, 64, 489);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Case 5 switches to DoubleValueSupplier, built with 7, and a label function built
            // with 13, and passes true rather than false as PriceDisplay's sixth argument.
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.group.price;
                    composerImpl.startReplaceGroup(1230348170);
                    boolean amountChanged = composerImpl.changed(this.amount);
                    Object amountFunction = composerImpl.rememberedValue();
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        amountFunction = new DoubleValueSupplier(this.amount, 7);
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(1230349578);
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        labelFunction = new CapturedStringFunction(this.label, 13);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    // Besides the true, the two trailing integers differ from those in cases 0 to
                    // 4 and are passed to PriceDisplay as they are.
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, true, null, null, 0, composerImpl, 196672, 457);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Every styleIndex outside 0 to 5, for example -1 or 6, lands here; it works like case
            // 5 but builds DoubleValueSupplier with 12 and the label function with 14.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // As in every case, the body draws whenever changed & 11 is not 2, so flags of 0
                // always draw.
                if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    PriceDisplayStyle price = BoleroTheme.getTypography(composer).interactiveComponents.group.price;
                    composerImpl.startReplaceGroup(-408978909);
                    boolean amountChanged = composerImpl.changed(this.amount);
                    Object amountFunction = composerImpl.rememberedValue();
                    if (amountChanged || amountFunction == Composer.Companion.getEmpty()) {
                        amountFunction = new DoubleValueSupplier(this.amount, 12);
                        composerImpl.updateRememberedValue(amountFunction);
                    }
                    Function0 function0 = (Function0) amountFunction;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(-408977117);
                    boolean labelChanged = composerImpl.changed(this.label);
                    Object labelFunction = composerImpl.rememberedValue();
                    if (labelChanged || labelFunction == Composer.Companion.getEmpty()) {
                        labelFunction = new CapturedStringFunction(this.label, 14);
                        composerImpl.updateRememberedValue(labelFunction);
                    }
                    composerImpl.endReplaceGroup();
                    // Same call shape as case 5, so the default differs from it only in supplier
                    // arguments and group keys.
                    BoleroPriceDisplayKt.PriceDisplay(null, price, function0, null, (Function0) labelFunction, true, null, null, 0, composerImpl, 196672, 457);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                // The switch has no fall-through, because each case returns Unit on its own.
                return Unit.INSTANCE;
            }
        }
    }
}
