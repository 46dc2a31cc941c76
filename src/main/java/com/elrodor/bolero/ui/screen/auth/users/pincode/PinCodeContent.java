/*
 * Composable body shared by several call sites: the constructor stores an id and three untyped
 * arguments, and invoke(composer, changed) switches on the id to choose what to draw and how to
 * cast first, second and third. Ids 0 and 4 draw an auth header only while their view model's
 * state is not Loading. Id 1 wraps a system message container, ids 2 and 3 draw tab rows, and id 5
 * draws a full-screen dialog header. Any other id applies a Function4 to second and a value mapped
 * from it. Each id must come with arguments of the types its case casts to, otherwise a
 * ClassCastException is thrown.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.unit.Dp;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHostController;

import imagedialog.DialogDismissAction;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog;
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController;
import com.elrodor.bolero.ui.component.common.message.BoleroSystemMessageContainerKt;
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabRowKt;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.AuthActivity;
import com.elrodor.bolero.ui.screen.main.MainActivity;
import com.elrodor.bolero.ui.screen.main.SystemMessageContent;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailTab;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel;
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab;
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel;
import com.elrodor.bolero.ui.screen.main.sign.ScreenBackActionKt;
import com.elrodor.bolero.ui.screen.main.sign.SignHeaderFormsKt;
import com.elrodor.bolero.ui.screen.main.sign.SignViewModel;
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.BoleroHeaderClearAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PinCodeContent implements Function2 {
    /**
     * Selects the switch case in invoke; any value other than 0 through 5 falls to the default
     * branch.
     */
    public final int id;
    /**
     * first, second and third have no fixed type: for example, first is a PincodeLoginViewModel
     * for id 0 but the tab List for id 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public PinCodeContent(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each id selects the composable body of one call site.
        switch (this.id) {
            // Every case except 2 draws its body unless the changed value masked with 11 equals 2
            // and getSkipping() is true; in that case it calls skipToGroupEnd() instead.
            case 0:
                Composer composer = (Composer) composerArg;
                // With changed 0, (0 & 11) is 0, not 2, so the body runs whatever getSkipping()
                // returns.
                if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    PincodeLoginViewModel pincodeLoginViewModel = (PincodeLoginViewModel) first;
                    // While the PIN error state is Loading this case emits nothing at all, neither
                    // the header nor a skipToGroupEnd call.
                    if (!(((NetworkDataState) pincodeLoginViewModel.getPinError().getValue()) instanceof NetworkDataState.Loading)) {
                        // The header content lambda gets the view model and the AuthActivity from
                        // second, and the Forgot action gets the ScreenControls from third.
                        BoleroAuthHeaderKt.BoleroAuthHeader(null, true, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-156134038, true, new PincodeHeaderContent(pincodeLoginViewModel, (AuthActivity) second), composer, 54), new PincodeLoginAction.Forgot((ScreenControls) third), composer, 3120, 5);
                    }
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
                    // first is the message controller; second and third go into the
                    // SystemMessageContent lambda that is remembered under a fixed key.
                    BoleroSystemMessageContainerKt.BoleroSystemMessageContainer((BoleroMessageController) first, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1641253618, true, new SystemMessageContent((NavHostController) second, (MainActivity) third), composer2, 54), composer2, 56);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                // Case 2 writes the skip test inverted and breaks early, which has the same effect
                // as the other cases.
                if ((((Number) changedArg).intValue() & 11) == 2 && ((Composer) composer3).getSkipping()) {
                    ((Composer) composer3).skipToGroupEnd();
                    break;
                }
                // The tab row is drawn only while isFlagged() reads true; otherwise this case
                // emits nothing.
                if (((IdeaDetailViewModel) first).isFlagged().getValue().booleanValue()) {
                    Dp.Companion companion = Dp.Companion;
                    PaddingValuesImpl padding = (PaddingValuesImpl) ValueClassBridge.paddingValues(16, 0.0f);
                    MutableState mutableState = (MutableState) third;
                    // The selected position passed to TabRow is the ordinal of the IdeaDetailTab
                    // currently held in third.
                    int ordinal = ((IdeaDetailTab) mutableState.getValue()).ordinal();
                    Composer composerImpl = (Composer) composer3;
                    composerImpl.startReplaceGroup(334668741);
                    // The tab setter is rebuilt only when changed(mutableState) is true or rememberedValue() gives
                    // Composer.Companion.getEmpty().
                    boolean stateChanged = composerImpl.changed(mutableState);
                    Object onTabSelected = composerImpl.rememberedValue();
                    if (stateChanged || onTabSelected == Composer.Companion.getEmpty()) {
                        onTabSelected = new com.elrodor.bolero.ui.screen.main.hotspot.IdeaDetailTabSetter(mutableState);
                        composerImpl.updateRememberedValue(onTabSelected);
                    }
                    composerImpl.endReplaceGroup();
                    // second must be the tab List; the remembered onTabSelected is passed in as
                    // the selection callback.
                    BoleroTabRowKt.TabRow(null, padding, false, false, false, false, 0L, (List) second, ordinal, (Function1) onTabSelected, composerImpl, 16777264, 125);
                }
                break;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer4).getSkipping()) {
                    float f = 16;
                    Dp.Companion companion2 = Dp.Companion;
                    PaddingValuesImpl padding2 = (PaddingValuesImpl) ValueClassBridge.paddingValues(f, 0.0f);
                    MutableState mutableState2 = (MutableState) second;
                    int ordinal2 = ((PersonalizeHotspotTab) mutableState2.getValue()).ordinal();
                    // Unlike case 2, this callback is built on every pass and not remembered; it
                    // wraps the PersonalizeHotspotViewModel from third with case 10 and the tab
                    // state.
                    com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda multiCaseLambda = new com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda((PersonalizeHotspotViewModel) third, 10, mutableState2);
                    // The slots differ from case 2: the tab list is in first, the tab state in
                    // second and the view model in third.
                    BoleroTabRowKt.TabRow(null, padding2, false, false, false, false, 0L, (List) first, ordinal2, (Function1) multiCaseLambda, composer4, 16777264, 125);
                } else {
                    ((Composer) composer4).skipToGroupEnd();
                }
                break;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer5).getSkipping()) {
                    SignViewModel signViewModel = (SignViewModel) first;
                    // The same Loading gate as case 0, applied to the SignViewModel's sign state.
                    if (!(((NetworkDataState) signViewModel.getSignState().getValue()) instanceof NetworkDataState.Loading)) {
                        // The header actions come from signHeaderActions with the FragmentActivity
                        // in second, and the back action comes from ScreenBackAction with the
                        // ScreenControls in third.
                        BoleroAuthHeaderKt.BoleroAuthHeader(null, true, null, (kotlin.jvm.functions.Function3) SignHeaderFormsKt.signHeaderActions(signViewModel, (FragmentActivity) second), ScreenBackActionKt.ScreenBackAction((ScreenControls) third), composer5, 3120, 5);
                    }
                } else {
                    ((Composer) composer5).skipToGroupEnd();
                }
                break;
            case 5:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer6).getSkipping()) {
                    // The clear action wraps the SnapshotStateList in third and is remembered
                    // under its own key, outside the replace group that follows.
                    ComposableLambdaImpl clearAction = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1332920016, true, new BoleroHeaderClearAction((SnapshotStateList) third), composer6, 54);
                    Composer composerImpl2 = (Composer) composer6;
                    composerImpl2.startReplaceGroup(-1278030286);
                    BoleroComposeFullScreenDialog boleroComposeFullScreenDialog = (BoleroComposeFullScreenDialog) second;
                    boolean dialogChanged = composerImpl2.changed(boleroComposeFullScreenDialog);
                    Object onClose = composerImpl2.rememberedValue();
                    // The close action is rebuilt only when changed(dialog) is true or rememberedValue() gives
                    // Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
                    if (dialogChanged || onClose == Composer.Companion.getEmpty()) {
                        onClose = new DialogDismissAction(boleroComposeFullScreenDialog, 1);
                        composerImpl2.updateRememberedValue(onClose);
                    }
                    composerImpl2.endReplaceGroup();
                    // first supplies the header title string; the clear action and the remembered
                    // close action fill the two callback slots.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, (String) first, null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) clearAction, null, null, null, (Function0) onClose, composerImpl2, 0, 48, 30687);
                } else {
                    ((Composer) composer6).skipToGroupEnd();
                }
                break;
            default:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer7).getSkipping()) {
                    Function4 function4 = (Function4) first;
                    // third maps second to a value, and the Function4 in first receives second,
                    // that value, the composer and 0 as its changed argument.
                    Object mapped = ((Function1) third).invoke(second);
                    Integer num = 0;
                    function4.invoke(second, mapped, composer7, num);
                } else {
                    ((Composer) composer7).skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
