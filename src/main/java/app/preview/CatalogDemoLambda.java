/*
 * Renders one of thirty fixed catalog preview components, chosen by an integer index that is set
 * when the object is built. Compose calls invoke with a Composer and a changed-flags int. Each
 * branch applies the same skip check, then makes a single call into the component library with
 * literal arguments. Indexes 0 to 8 draw a selection tile flow, 9 to 28 draw standard or ghost
 * buttons that vary in type, label, icon and click handler, and any other index draws a chip whose
 * selected value lives in remembered snapshot state. The only state kept between calls is what the
 * Composer remembers for the chip.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.serializers.SerializerProvider;
import app.state.WatchlistStateSetter;

import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroGhostButtonKt;
import com.elrodor.bolero.ui.component.common.chip.BoleroChipKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw two-argument Kotlin function type so one class can serve as every preview
 * body; its only field is the index that invoke reads, so instances differ only in which branch
 * runs.
 */
public final class CatalogDemoLambda implements Function2 {
    /**
     * Constants A to I (indexes 0 to 8) all render the same SelectionTileFlow(composer, 0) call.
     */
    public static final CatalogDemoLambda SelectionTilePreviewA = new CatalogDemoLambda(0);
    public static final CatalogDemoLambda SelectionTilePreviewB = new CatalogDemoLambda(1);
    public static final CatalogDemoLambda SelectionTilePreviewC = new CatalogDemoLambda(2);
    public static final CatalogDemoLambda SelectionTilePreviewD = new CatalogDemoLambda(3);
    public static final CatalogDemoLambda SelectionTilePreviewE = new CatalogDemoLambda(4);
    public static final CatalogDemoLambda SelectionTilePreviewF = new CatalogDemoLambda(5);
    public static final CatalogDemoLambda SelectionTilePreviewG = new CatalogDemoLambda(6);
    public static final CatalogDemoLambda SelectionTilePreviewH = new CatalogDemoLambda(7);
    public static final CatalogDemoLambda SelectionTilePreviewI = new CatalogDemoLambda(8);
    /**
     * Indexes 9 to 28 each have their own case in invoke, and invoke looks at caseIndex alone, so
     * these names are labels only; changing a number here changes what that constant draws.
     */
    public static final CatalogDemoLambda PrimaryButtonDefault = new CatalogDemoLambda(9);
    public static final CatalogDemoLambda SecondaryButtonSubtle = new CatalogDemoLambda(10);
    public static final CatalogDemoLambda TertiaryButtonDefault = new CatalogDemoLambda(11);
    public static final CatalogDemoLambda TertiaryButtonWithIcon = new CatalogDemoLambda(12);
    public static final CatalogDemoLambda TertiaryButtonLarge = new CatalogDemoLambda(13);
    public static final CatalogDemoLambda TertiaryButtonHighlighted = new CatalogDemoLambda(14);
    public static final CatalogDemoLambda PrimaryButtonWithIcon = new CatalogDemoLambda(15);
    public static final CatalogDemoLambda GhostButtonDefault = new CatalogDemoLambda(16);
    public static final CatalogDemoLambda GhostButtonWithSublabel = new CatalogDemoLambda(17);
    /**
     * Indexes 18 to 21 are the only buttons labelled "Demo Button" and the only ones whose ninth
     * argument is true.
     */
    public static final CatalogDemoLambda PrimaryDemoButton = new CatalogDemoLambda(18);
    public static final CatalogDemoLambda PrimaryDemoButtonLarge = new CatalogDemoLambda(19);
    public static final CatalogDemoLambda SecondaryDemoButton = new CatalogDemoLambda(20);
    public static final CatalogDemoLambda SecondaryDemoButtonLarge = new CatalogDemoLambda(21);
    public static final CatalogDemoLambda UntypedButtonAlt = new CatalogDemoLambda(22);
    public static final CatalogDemoLambda UntypedButtonLoading = new CatalogDemoLambda(23);
    public static final CatalogDemoLambda UntypedButtonShort = new CatalogDemoLambda(24);
    public static final CatalogDemoLambda UntypedButtonLong = new CatalogDemoLambda(25);
    public static final CatalogDemoLambda SecondaryButtonLong = new CatalogDemoLambda(26);
    public static final CatalogDemoLambda SecondaryButtonIcon = new CatalogDemoLambda(27);
    public static final CatalogDemoLambda SecondaryButtonHighlighted = new CatalogDemoLambda(28);
    /**
     * Index 29 has no case label of its own and is handled by the default branch, which draws the
     * chip.
     */
    public static final CatalogDemoLambda ChipLabelState = new CatalogDemoLambda(29);
    /**
     * Selects the branch in invoke: 0 to 28 hit an explicit case, and every other value, negatives
     * included, falls through to the chip branch.
     */
    public final int caseIndex;

    /**
     * Accepts any int without a check, so an out-of-range index fails neither here nor in invoke;
     * it just renders the chip.
     */
    public CatalogDemoLambda(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg that is not a Composer throws ClassCastException before any branch is
        // chosen.
        Composer composer = (Composer) composerArg;
        // A null changedArg throws NullPointerException here, and a non-Number throws
        // ClassCastException.
        int intValue = ((Number) changedArg).intValue();
        switch (this.caseIndex) {
            case 0:
                // Worked example: changed 2 gives 2 & 11 = 2, so the Composer is asked whether it
                // may skip. Changed 3 gives 3 and changed 10 gives 10, so the component is emitted
                // without asking. Every branch repeats this same test.
                if ((intValue & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    // The ComposerImpl cast runs only when the mask test passes. When getSkipping() is true,
                    // skipToGroupEnd() is called and the case returns without emitting its component.
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Besides the composer, only a zero flags int is passed, with no content or
                // handler, so the tile's contents come entirely from SelectionTileFlow itself.
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 1:
                if ((intValue & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 2:
                if ((intValue & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 3:
                if ((intValue & 11) == 2) {
                    Composer composerImpl4 = (Composer) composer;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 4:
                if ((intValue & 11) == 2) {
                    Composer composerImpl5 = (Composer) composer;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 5:
                if ((intValue & 11) == 2) {
                    Composer composerImpl6 = (Composer) composer;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 6:
                if ((intValue & 11) == 2) {
                    Composer composerImpl7 = (Composer) composer;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 7:
                if ((intValue & 11) == 2) {
                    Composer composerImpl8 = (Composer) composer;
                    if (composerImpl8.getSkipping()) {
                        composerImpl8.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 8:
                if ((intValue & 11) == 2) {
                    Composer composerImpl9 = (Composer) composer;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroSelectionTileKt.SelectionTileFlow(composer, 0);
                return Unit.INSTANCE;
            case 9:
                if ((intValue & 11) == 2) {
                    Composer composerImpl10 = (Composer) composer;
                    if (composerImpl10.getSkipping()) {
                        composerImpl10.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Type, icon and the other optional arguments are null or false. A new
                // SerializerProvider(23) is built as the handler on each non-skipped call rather
                // than being remembered, as the chip setter is. Cases 24 and 25 pass the same 384,
                // 48, 2043 ints.
                BoleroButtonKt.BoleroButton(null, null, "Click me!", null, null, null, false, false, false, false, null, (Function0) new SerializerProvider(23), composer, 384, 48, 2043);
                return Unit.INSTANCE;
            case 10:
                if ((intValue & 11) == 2) {
                    Composer composerImpl11 = (Composer) composer;
                    if (composerImpl11.getSkipping()) {
                        composerImpl11.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The eighth argument is true here, as it is in cases 14 and 23 and in no other
                // button case.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.SECONDARY, "Click me!", null, null, null, false, true, false, false, null, (Function0) new SerializerProvider(24), composer, 12583344, 48, 1913);
                return Unit.INSTANCE;
            case 11:
                if ((intValue & 11) == 2) {
                    Composer composerImpl12 = (Composer) composer;
                    if (composerImpl12.getSkipping()) {
                        composerImpl12.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Where case 9 passes a null type with 384 and 2043, this case passes TERTIARY
                // with 432 and 2041. Case 26 repeats these ints with SECONDARY.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.TERTIARY, "Click me!", null, null, null, false, false, false, false, null, (Function0) new SerializerProvider(25), composer, 432, 48, 2041);
                return Unit.INSTANCE;
            case 12:
                if ((intValue & 11) == 2) {
                    Composer composerImpl13 = (Composer) composer;
                    if (composerImpl13.getSkipping()) {
                        composerImpl13.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Passes the same Integer.valueOf(2131230929) fourth argument as cases 15 and 27.
                // All three use the ints 432, 48, 2033 and differ only in button type and handler.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.TERTIARY, "Click me!", Integer.valueOf(2131230929), null, null, false, false, false, false, null, (Function0) new SerializerProvider(26), composer, 432, 48, 2033);
                return Unit.INSTANCE;
            case 13:
                if ((intValue & 11) == 2) {
                    Composer composerImpl14 = (Composer) composer;
                    if (composerImpl14.getSkipping()) {
                        composerImpl14.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Every listed argument matches case 11, so this case differs from it only in the
                // ints 1573296 and 1977 and in the handler.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.TERTIARY, "Click me!", null, null, null, false, false, false, false, null, (Function0) new SerializerProvider(27), composer, 1573296, 48, 1977);
                return Unit.INSTANCE;
            case 14:
                if ((intValue & 11) == 2) {
                    Composer composerImpl15 = (Composer) composer;
                    if (composerImpl15.getSkipping()) {
                        composerImpl15.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The TERTIARY counterpart of case 10, with the same arguments and the same
                // 12583344, 48, 1913 ints; only the type and the handler change.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.TERTIARY, "Click me!", null, null, null, false, true, false, false, null, (Function0) new SerializerProvider(28), composer, 12583344, 48, 1913);
                return Unit.INSTANCE;
            case 15:
                if ((intValue & 11) == 2) {
                    Composer composerImpl16 = (Composer) composer;
                    if (composerImpl16.getSkipping()) {
                        composerImpl16.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The only PRIMARY button with the fourth icon argument. From here on, handlers
                // are ButtonClickHandler or IndexedCallback objects passed without the Function0
                // cast used for SerializerProvider.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, "Click me!", Integer.valueOf(2131230929), null, null, false, false, false, false, null, new ButtonClickHandler(4), composer, 432, 48, 2033);
                return Unit.INSTANCE;
            case 16:
                if ((intValue & 11) == 2) {
                    Composer composerImpl17 = (Composer) composer;
                    if (composerImpl17.getSkipping()) {
                        composerImpl17.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The ghost button takes the composer, then its two ints. 24960 = 384 +
                // 24576 (3 << 13), and 9 leaves bits 0 and 3 set.
                BoleroGhostButtonKt.BoleroGhostButton(null, "Click me!", null, new ButtonClickHandler(6), composer, 24960, 9);
                return Unit.INSTANCE;
            case 17:
                if ((intValue & 11) == 2) {
                    Composer composerImpl18 = (Composer) composer;
                    if (composerImpl18.getSkipping()) {
                        composerImpl18.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Differs from case 16 only in the third argument (a sublabel string instead of
                // null), the handler index, and the two ints, 28032 and 1 instead of 24960 and 9.
                BoleroGhostButtonKt.BoleroGhostButton(null, "Click me!", "This is a sublabel.", new ButtonClickHandler(7), composer, 28032, 1);
                return Unit.INSTANCE;
            case 18:
                if ((intValue & 11) == 2) {
                    Composer composerImpl19 = (Composer) composer;
                    if (composerImpl19.getSkipping()) {
                        composerImpl19.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Cases 18 and 20 share the ints 100663728, 48, 1785 and differ only in PRIMARY
                // versus SECONDARY and in the handler.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, "Demo Button", null, null, null, false, false, true, false, null, new ButtonClickHandler(12), composer, 100663728, 48, 1785);
                return Unit.INSTANCE;
            case 19:
                if ((intValue & 11) == 2) {
                    Composer composerImpl20 = (Composer) composer;
                    if (composerImpl20.getSkipping()) {
                        composerImpl20.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Identical to case 18 apart from the ints 102236592 and 1721 and the handler.
                // Case 21 repeats this pair of ints for SECONDARY.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, "Demo Button", null, null, null, false, false, true, false, null, new ButtonClickHandler(13), composer, 102236592, 48, 1721);
                return Unit.INSTANCE;
            case 20:
                if ((intValue & 11) == 2) {
                    Composer composerImpl21 = (Composer) composer;
                    if (composerImpl21.getSkipping()) {
                        composerImpl21.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The SECONDARY twin of case 18, with identical ints.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.SECONDARY, "Demo Button", null, null, null, false, false, true, false, null, new ButtonClickHandler(14), composer, 100663728, 48, 1785);
                return Unit.INSTANCE;
            case 21:
                if ((intValue & 11) == 2) {
                    Composer composerImpl22 = (Composer) composer;
                    if (composerImpl22.getSkipping()) {
                        composerImpl22.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.SECONDARY, "Demo Button", null, null, null, false, false, true, false, null, new ButtonClickHandler(15), composer, 102236592, 48, 1721);
                return Unit.INSTANCE;
            case 22:
                if ((intValue & 11) == 2) {
                    Composer composerImpl23 = (Composer) composer;
                    if (composerImpl23.getSkipping()) {
                        composerImpl23.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The type stays null as in case 9, and all other listed arguments match case 9;
                // only the ints 1573248 and 1979 (instead of 384 and 2043) and the handler differ.
                BoleroButtonKt.BoleroButton(null, null, "Click me!", null, null, null, false, false, false, false, null, new ButtonClickHandler(18), composer, 1573248, 48, 1979);
                return Unit.INSTANCE;
            case 23:
                if ((intValue & 11) == 2) {
                    Composer composerImpl24 = (Composer) composer;
                    if (composerImpl24.getSkipping()) {
                        composerImpl24.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Differs from case 9 by a true eighth argument and the ints 12583296 and 1915,
                // the same change that cases 10 and 14 show with a type set.
                BoleroButtonKt.BoleroButton(null, null, "Click me!", null, null, null, false, true, false, false, null, new ButtonClickHandler(29), composer, 12583296, 48, 1915);
                return Unit.INSTANCE;
            case 24:
                if ((intValue & 11) == 2) {
                    Composer composerImpl25 = (Composer) composer;
                    if (composerImpl25.getSkipping()) {
                        composerImpl25.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // A single-character label. Together with the long label in the next case, it
                // keeps case 9's ints, so only the text and the handler change.
                BoleroButtonKt.BoleroButton(null, null, "A", null, null, null, false, false, false, false, null, new IndexedCallback(4), composer, 384, 48, 2043);
                return Unit.INSTANCE;
            case 25:
                if ((intValue & 11) == 2) {
                    Composer composerImpl26 = (Composer) composer;
                    if (composerImpl26.getSkipping()) {
                        composerImpl26.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Same arguments and ints as case 24 except for the long label and the handler.
                BoleroButtonKt.BoleroButton(null, null, "Neque porro quisquam est qui dolorem ipsum quia dolor sit amet", null, null, null, false, false, false, false, null, new IndexedCallback(5), composer, 384, 48, 2043);
                return Unit.INSTANCE;
            case 26:
                if ((intValue & 11) == 2) {
                    Composer composerImpl27 = (Composer) composer;
                    if (composerImpl27.getSkipping()) {
                        composerImpl27.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The SECONDARY counterpart of case 11 with identical ints. Cases 26 to 28 repeat
                // cases 11 to 13 with SECONDARY in place of TERTIARY.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.SECONDARY, "Click me!", null, null, null, false, false, false, false, null, new IndexedCallback(6), composer, 432, 48, 2041);
                return Unit.INSTANCE;
            case 27:
                if ((intValue & 11) == 2) {
                    Composer composerImpl28 = (Composer) composer;
                    if (composerImpl28.getSkipping()) {
                        composerImpl28.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The SECONDARY version of case 12, with the same icon and the same 432, 48, 2033
                // ints.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.SECONDARY, "Click me!", Integer.valueOf(2131230929), null, null, false, false, false, false, null, new IndexedCallback(7), composer, 432, 48, 2033);
                return Unit.INSTANCE;
            case 28:
                if ((intValue & 11) == 2) {
                    Composer composerImpl29 = (Composer) composer;
                    if (composerImpl29.getSkipping()) {
                        composerImpl29.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The SECONDARY version of case 13, with the same 1573296, 48, 1977 ints.
                BoleroButtonKt.BoleroButton(null, BoleroButtonType.SECONDARY, "Click me!", null, null, null, false, false, false, false, null, new IndexedCallback(8), composer, 1573296, 48, 1977);
                return Unit.INSTANCE;
            // Reached for index 29 and for every index outside 0 to 28. It applies the same skip
            // check as the numbered cases before touching any remembered slot.
            default:
                if ((intValue & 11) == 2) {
                    Composer composerImpl30 = (Composer) composer;
                    if (composerImpl30.getSkipping()) {
                        composerImpl30.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The only branch that declares a second Composer variable; it is used for both
                // remembered groups and is then passed to the chip.
                Composer composerImpl31 = (Composer) composer;
                // The state and its setter are each looked up between a startReplaceGroup(...) call and a
                // matching endReplaceGroup(). The two keys differ.
                composerImpl31.startReplaceGroup(1485652195);
                Object rememberedState = composerImpl31.rememberedValue();
                Object emptyValue = Composer.Companion.getEmpty();
                // A new state with TRUE is built and stored only when rememberedValue() returns the
                // Composer.Companion.getEmpty() marker. Otherwise the stored state is reused, so the
                // initial TRUE applies just once.
                if (rememberedState == emptyValue) {
                    Boolean bool = Boolean.TRUE;
                    // Structural equality means that writing a Boolean equal to the current one
                    // does not count as a change.
                    Object newState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
                    // Storing the state in the slot makes the next composition's rememberedValue()
                    // return it instead of the empty marker.
                    composerImpl31.updateRememberedValue(newState);
                    rememberedState = newState;
                }
                // The cast relies on this group's slot holding only the MutableState stored above.
                final MutableState mutableState = (MutableState) rememberedState;
                // Closes the group opened above, so the setter lookup that follows runs in its own
                // separately keyed group.
                composerImpl31.endReplaceGroup();
                // Reading the value during composition registers this scope as a reader, so a
                // later write to the state recomposes this branch with the new value.
                boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                composerImpl31.startReplaceGroup(1485655596);
                Object rememberedSetter = composerImpl31.rememberedValue();
                // The same empty-marker test as for the state, so the setter object is made on the
                // first composition only.
                if (rememberedSetter == emptyValue) {
                    // Built once with the state remembered above and the integer 5, then reused.
                    // Both slots are filled on the first pass only, so the stored setter keeps
                    // holding that same state object.
                    rememberedSetter = new WatchlistStateSetter(mutableState, 5);
                    composerImpl31.updateRememberedValue(rememberedSetter);
                }
                composerImpl31.endReplaceGroup();
                // Passes true as the fifth argument, the value just read as the sixth, and the
                // remembered setter as the Function1 argument. The ints 1597488 and 13 are passed
                // unchanged.
                BoleroChipKt.BoleroChip(null, "Label", null, null, true, booleanValue, (Function1) rememberedSetter, composerImpl31, 1597488, 13);
                return Unit.INSTANCE;
        }
    }
}
