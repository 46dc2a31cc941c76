/*
 * Packs thirty preview bodies into one Function2 class, and the index fixed at construction picks
 * which body runs. invoke takes a Composer and an integer flags value. The stateful cases remember
 * a state holder and a change callback inside a replace group, then pass both to a switch, toggle
 * or swoggle component. The plain cases draw a single Text, while cases 12 to 27 draw nothing and
 * return a label String instead of Unit. The static block builds one shared instance for each
 * index from 0 to 29; index 29, and any value not matched, runs the default case.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import app.state.WatchlistStateSetter;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogSelectorsKt;
import com.elrodor.bolero.ui.component.common.switch_.BoleroSwitchKt;
import com.elrodor.bolero.ui.component.common.swoggle.BoleroSwoggleKt;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.component.common.toggle.BoleroToggleKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so invoke receives untyped Objects and casts them. The first must
 * be a Composer and the second a Number, or a cast throws before anything is drawn.
 */
public final class CatalogPreviewLambda implements Function2 {
    /**
     * Each constant gets a fixed index in the static block, and only that index decides behaviour.
     * For example, SwogglePreview holds 6, which draws a two-choice BoleroToggle, and
     * PrimarySwitchLabelA holds 7, which draws a Swoggle.
     */
    public static final CatalogPreviewLambda SwitchStatePreview;
    public static final CatalogPreviewLambda SwitchStatePreviewB;
    public static final CatalogPreviewLambda PrimarySwitchLabelB;
    public static final CatalogPreviewLambda SwitchStatePreviewC;
    public static final CatalogPreviewLambda PrimarySwitchLabelC;
    public static final CatalogPreviewLambda ChoiceTogglePreview;
    public static final CatalogPreviewLambda SwogglePreview;
    public static final CatalogPreviewLambda PrimarySwitchLabelA;
    public static final CatalogPreviewLambda PrimaryCheckboxLabelA;
    public static final CatalogPreviewLambda PrimaryCheckboxLabelB;
    public static final CatalogPreviewLambda PrimaryCheckboxLabelC;
    public static final CatalogPreviewLambda PrimaryCheckboxLabelD;
    /**
     * The constants holding indices 12 to 27 return a String from invoke rather than drawing.
     * NegativeChangeLabelA and NegativeChangeLabelB return "-0.54%", PositiveChangeLabelA and
     * PositiveChangeLabelB return "+6.23%", and the rest return "Label".
     */
    public static final CatalogPreviewLambda StatLabelA;
    public static final CatalogPreviewLambda StatLabelB;
    public static final CatalogPreviewLambda NegativeChangeLabelA;
    public static final CatalogPreviewLambda NegativeChangeLabelB;
    public static final CatalogPreviewLambda StatLabelC;
    public static final CatalogPreviewLambda StatLabelD;
    public static final CatalogPreviewLambda StatLabelE;
    public static final CatalogPreviewLambda StatLabelF;
    public static final CatalogPreviewLambda StatLabelG;
    public static final CatalogPreviewLambda StatLabelH;
    public static final CatalogPreviewLambda StatLabelI;
    public static final CatalogPreviewLambda StatLabelJ;
    public static final CatalogPreviewLambda StatLabelK;
    public static final CatalogPreviewLambda PositiveChangeLabelA;
    public static final CatalogPreviewLambda PositiveChangeLabelB;
    public static final CatalogPreviewLambda StatLabelL;
    /**
     * LoremTextA (28) draws with the theme's bodyText style, and LoremTextB (29) falls to the
     * default case, which uses getSecondaryBodyText().
     */
    public static final CatalogPreviewLambda LoremTextA;
    public static final CatalogPreviewLambda LoremTextB;
    /**
     * Set once by the constructor and never changed, so one instance always runs the same case on
     * every invoke.
     */
    public final int index;

    /**
     * Accepts any int with no range check; a value outside 0 to 28, negative ones included, runs
     * the default Lorem text case.
     */
    public CatalogPreviewLambda(int n) {
        this.index = n;
    }

    /**
     * Returns Unit.INSTANCE from every drawing case and a String from cases 12 to 27, so callers
     * cannot rely on one result type.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) object;
                Composer impl;
                // The mask keeps bits 0, 1 and 3 of the second argument. skipToGroupEnd() replaces drawing only
                // when that equals 2 and getSkipping() is true. For example, 6 masks to 2, while 3 masks to
                // 3 and always draws. The composer is cast to ComposerImpl here only when the mask
                // matches, because of short-circuiting.
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // Draws the "Primary switch" label in labelText. Cases 2 and 4 repeat this
                    // exact call, so editing one alone makes them diverge.
                    BoleroTextKt.Text(null, "Primary switch", BoleroTheme.getTypography(composer).labelText, 0, 0,
                            null, null, null, null, composer, 48, 505);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // The empty inputs array never changes, so the saved flag is never reset by
                    // inputs. Its first value comes from ButtonLabelCallbackLambda(29) and must be
                    // a Boolean, because the next line unboxes it.
                    MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null,
                            (kotlin.jvm.functions.Function0<Object>) new ButtonLabelCallbackLambda(29), composer, 3080, 6);
                    // Unboxing throws if the state holds null or a non-Boolean value.
                    boolean checked = (Boolean) state.getValue();
                    ComposableLambdaImpl label = (ComposableLambdaImpl) ComposableSingletons$KatalogSelectorsKt.selectorsSample18;
                    Composer composerImpl = (Composer) composer;
                    // The key given to startReplaceGroup differs at every call site in this file. Each startReplaceGroup is
                    // closed by endReplaceGroup() before the component is called; keep them paired.
                    composerImpl.startReplaceGroup(2059717888);
                    // changed(state) and rememberedValue() both run on every pass, before the if,
                    // because each reads the group's slots in order. Calling either only sometimes
                    // would shift which slot the other reads.
                    boolean changed = composerImpl.changed(state);
                    Object remembered = composerImpl.rememberedValue();
                    // Recreate the setter when the state changed or nothing was remembered yet
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // The setter wraps this state with selector 26; cases 3 and 5 use 28 and
                        // 29, and CheckboxPreview uses 27.
                        remembered = new WatchlistStateSetter(state, 26);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onCheckedChange = (Function1) remembered;
                    composerImpl.endReplaceGroup();
                    // The switch gets the checked value read earlier in this pass and the
                    // remembered setter as its change callback. Its trailing values, 48 and 21,
                    // differ from those of cases 3 and 5.
                    BoleroSwitchKt.BoleroSwitch(null, (Function2) label, false, checked, null, onCheckedChange, composerImpl, 48, 21);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    BoleroTextKt.Text(null, "Primary switch", BoleroTheme.getTypography(composer).labelText, 0, 0,
                            null, null, null, null, composer, 48, 505);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // Follows case 1's pattern, but ActionClickHandler(1) supplies the first value
                    // and selectorsSample20 supplies the label.
                    MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null,
                            (kotlin.jvm.functions.Function0<Object>) new ActionClickHandler(1), composer, 3080, 6);
                    boolean checked = (Boolean) state.getValue();
                    ComposableLambdaImpl label = (ComposableLambdaImpl) ComposableSingletons$KatalogSelectorsKt.selectorsSample20;
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(-1921278921);
                    boolean changed = composerImpl.changed(state);
                    Object remembered = composerImpl.rememberedValue();
                    // As in case 1, the setter is rebuilt only when changed(state) is true or rememberedValue()
                    // returns the Composer.Companion.getEmpty() sentinel. Otherwise the earlier instance is
                    // reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new WatchlistStateSetter(state, 28);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onCheckedChange = (Function1) remembered;
                    composerImpl.endReplaceGroup();
                    // Passes 432 and 17 as the trailing values, where case 1 passes 48 and 21.
                    BoleroSwitchKt.BoleroSwitch(null, (Function2) label, false, checked, null, onCheckedChange, composerImpl, 432, 17);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    BoleroTextKt.Text(null, "Primary switch", BoleroTheme.getTypography(composer).labelText, 0, 0,
                            null, null, null, null, composer, 48, 505);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // Third switch variant: ActionClickHandler(2) gives the first value,
                    // selectorsSample22 the label and selector 29 the setter.
                    MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null,
                            (kotlin.jvm.functions.Function0<Object>) new ActionClickHandler(2), composer, 3080, 6);
                    boolean checked = (Boolean) state.getValue();
                    ComposableLambdaImpl label = (ComposableLambdaImpl) ComposableSingletons$KatalogSelectorsKt.selectorsSample22;
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1093842201);
                    boolean changed = composerImpl.changed(state);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new WatchlistStateSetter(state, 29);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onCheckedChange = (Function1) remembered;
                    composerImpl.endReplaceGroup();
                    BoleroSwitchKt.BoleroSwitch(null, (Function2) label, false, checked, null, onCheckedChange, composerImpl, 432, 17);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // Here the saved state holds a number, the selected position, rather than a
                    // Boolean; ActionClickHandler(3) supplies its first value.
                    MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null,
                            (kotlin.jvm.functions.Function0<Object>) new ActionClickHandler(3), composer, 3080, 6);
                    // Builds a new two-element list on every pass that draws; it is not
                    // remembered.
                    List choices = kotlin.collections.CollectionsKt.listOf(new String[]{"Choice 1", "Choice 2"});
                    // Any Number type works, since intValue() converts it; a Boolean or null state
                    // value makes this line throw.
                    int selected = ((Number) state.getValue()).intValue();
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(-1693562170);
                    boolean changed = composerImpl.changed(state);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Keyed on changed(state) like the switch setters, so a new state object gets a
                        // new callback.
                        remembered = new StateUpdateLambda(state, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onSelect = (Function1) remembered;
                    composerImpl.endReplaceGroup();
                    // Draws the toggle over the two choices with the current selection and the
                    // remembered callback.
                    BoleroToggleKt.BoleroToggle(null, choices, selected, onSelect, composerImpl, 48, 1);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(-186005793);
                    // Unlike the other stateful cases, this state is not created through
                    // RememberSaveableKt. It starts as false and is created only when rememberedValue() yields
                    // the sentinel.
                    Object remembered = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        // structuralEqualityPolicy treats writing an equal Boolean as no change,
                        // so setting false over false does not invalidate readers of this state.
                        remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composerImpl.updateRememberedValue(remembered);
                    }
                    MutableState state = (MutableState) remembered;
                    composerImpl.endReplaceGroup();
                    // Read after the first group closes. On later passes the Swoggle shows
                    // whatever the state holds, not the starting false.
                    boolean checked = (Boolean) state.getValue();
                    // The callback lives in its own group after the state group, and it reuses the
                    // sentinel fetched before the first group.
                    composerImpl.startReplaceGroup(-185998625);
                    // This callback is rebuilt only on the sentinel and never on changed(state). That
                    // holds because the state it wraps is itself created once, so the callback
                    // stays bound to the same object.
                    Object rememberedCallback = composerImpl.rememberedValue();
                    if (rememberedCallback == empty) {
                        rememberedCallback = new StateUpdateLambda(state, 1);
                        composerImpl.updateRememberedValue(rememberedCallback);
                    }
                    Function1 onCheckedChange = (Function1) rememberedCallback;
                    composerImpl.endReplaceGroup();
                    // Swoggle takes the checked value and callback with a single trailing value,
                    // 196608, unlike the other components here.
                    BoleroSwoggleKt.Swoggle(null, checked, null, onCheckedChange, composerImpl, 196608);
                }
                return Unit.INSTANCE;
            }
            case 8:
            case 9:
            case 10:
            // Four indices share one body that draws "Primary checkbox" in labelText; giving one
            // of them different output means splitting this group.
            case 11: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    BoleroTextKt.Text(null, "Primary checkbox", BoleroTheme.getTypography(composer).labelText, 0, 0,
                            null, null, null, null, composer, 48, 505);
                }
                return Unit.INSTANCE;
            }
            // Cases 12 to 27 read the second argument only to cast it. A non-Number throws
            // ClassCastException and null throws NullPointerException. The first argument is cast
            // straight to ComposerImpl, with no skip test. Each case opens and closes an empty
            // startReplaceGroup/endReplaceGroup() pair under its own key, then returns a fixed string.
            case 12: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-1843255632);
                impl.endReplaceGroup();
                return "Label";
            }
            case 13: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(881192879);
                impl.endReplaceGroup();
                return "Label";
            }
            case 14: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-1165077907);
                impl.endReplaceGroup();
                // Returns the same text as case 15; the two differ only in their group key.
                return "-0.54%";
            }
            case 15: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-2059012818);
                impl.endReplaceGroup();
                return "-0.54%";
            }
            case 16: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(1342019567);
                impl.endReplaceGroup();
                return "Label";
            }
            case 17: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(448084656);
                impl.endReplaceGroup();
                return "Label";
            }
            case 18: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-445850255);
                impl.endReplaceGroup();
                return "Label";
            }
            case 19: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-1339785166);
                impl.endReplaceGroup();
                return "Label";
            }
            case 20: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-557262425);
                impl.endReplaceGroup();
                return "Label";
            }
            case 21: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-1451197336);
                impl.endReplaceGroup();
                return "Label";
            }
            case 22: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(1949835049);
                impl.endReplaceGroup();
                return "Label";
            }
            case 23: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(1055900138);
                impl.endReplaceGroup();
                return "Label";
            }
            case 24: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(161965227);
                impl.endReplaceGroup();
                return "Label";
            }
            case 25: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-731969684);
                impl.endReplaceGroup();
                // Same text as case 26; only the group key differs.
                return "+6.23%";
            }
            case 26: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(-1625904595);
                impl.endReplaceGroup();
                return "+6.23%";
            }
            case 27: {
                ((Number) object2).intValue();
                Composer impl = (Composer) object;
                impl.startReplaceGroup(1775127790);
                impl.endReplaceGroup();
                return "Label";
            }
            case 28: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // Differs from the default case only in style: bodyText here,
                    // getSecondaryBodyText() there.
                    BoleroTextKt.Text(null, "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                            BoleroTheme.getTypography(composer).bodyText, 0, 0, null, null, null, null, composer, 48,
                            505);
                }
                return Unit.INSTANCE;
            }
            // Reached by index 29 and by any other value not matched above, since the constructor
            // puts no bound on the index.
            default: {
                Composer composer = (Composer) object;
                Composer impl;
                if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    BoleroTextKt.Text(null, "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                            BoleroTheme.getTypography(composer).getSecondaryBodyText(), 0, 0, null, null, null, null,
                            composer, 48, 505);
                }
                return Unit.INSTANCE;
            }
        }
    }

    static {
        // Runs once at class initialization and assigns the constants in index order from 0 to 29,
        // so all exist before any invoke runs through them.
        SwitchStatePreview = new CatalogPreviewLambda(0);
        SwitchStatePreviewB = new CatalogPreviewLambda(1);
        PrimarySwitchLabelB = new CatalogPreviewLambda(2);
        SwitchStatePreviewC = new CatalogPreviewLambda(3);
        PrimarySwitchLabelC = new CatalogPreviewLambda(4);
        ChoiceTogglePreview = new CatalogPreviewLambda(5);
        SwogglePreview = new CatalogPreviewLambda(6);
        PrimarySwitchLabelA = new CatalogPreviewLambda(7);
        PrimaryCheckboxLabelA = new CatalogPreviewLambda(8);
        PrimaryCheckboxLabelB = new CatalogPreviewLambda(9);
        PrimaryCheckboxLabelC = new CatalogPreviewLambda(10);
        PrimaryCheckboxLabelD = new CatalogPreviewLambda(11);
        StatLabelA = new CatalogPreviewLambda(12);
        StatLabelB = new CatalogPreviewLambda(13);
        NegativeChangeLabelA = new CatalogPreviewLambda(14);
        NegativeChangeLabelB = new CatalogPreviewLambda(15);
        StatLabelC = new CatalogPreviewLambda(16);
        StatLabelD = new CatalogPreviewLambda(17);
        StatLabelE = new CatalogPreviewLambda(18);
        StatLabelF = new CatalogPreviewLambda(19);
        StatLabelG = new CatalogPreviewLambda(20);
        StatLabelH = new CatalogPreviewLambda(21);
        StatLabelI = new CatalogPreviewLambda(22);
        StatLabelJ = new CatalogPreviewLambda(23);
        StatLabelK = new CatalogPreviewLambda(24);
        PositiveChangeLabelA = new CatalogPreviewLambda(25);
        PositiveChangeLabelB = new CatalogPreviewLambda(26);
        StatLabelL = new CatalogPreviewLambda(27);
        LoremTextA = new CatalogPreviewLambda(28);
        LoremTextB = new CatalogPreviewLambda(29);
    }
}
