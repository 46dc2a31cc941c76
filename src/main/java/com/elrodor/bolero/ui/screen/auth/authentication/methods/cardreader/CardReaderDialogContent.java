/*
 * Fills the card reader dialog. It remembers a text field state and a nullable image state across
 * recompositions, and starts a one-time effect that gets the context, the view model and the image
 * state. It passes a title, a body, an input body and two affirmative actions to popupContent. The
 * input body (CardReaderInputContent) reads both remembered states, so whatever the effect puts in
 * the image state and whatever the user types is shown there. The second action gets the view
 * model, the dialog and the same text state.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.lambdas.ScreenActionFunction;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class CardReaderDialogContent implements Function4 {

    /**
     * Passed to the launched effect and to the second action.
     */
    public final AuthenticationCardReaderViewModel $viewModel;

    public CardReaderDialogContent(AuthenticationCardReaderViewModel viewModel) {
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope showDialog = (ColumnScope) obj;
        BoleroComposeDialog dialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // The flag word returned here is extended by the dialog change check below.
        int intValue = SharedSteps.checkDialogReceivers((Number) obj4, showDialog, "$this$showDialog", dialog, "dialog");
        // If the caller gave no change information for dialog, it is compared with the composer's
        // stored value: 32 marks it changed and 16 marks it unchanged. The handler check further
        // down reads this result.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(dialog) ? 32 : 16;
        }
        // For example, a changed dialog sets 32 instead of 16; 16 is inside mask 721 and 32 is
        // not, so the masked value is no longer 144 and the body runs again.
        if ((intValue & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(722199435);
        // The text state is created only on first composition and read back afterwards, so typed
        // text survives recomposition.
        Object rememberedText = composerImpl2.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        SnapshotMutationPolicy snapshotMutationPolicy = SnapshotStateKt.structuralEqualityPolicy();
        if (rememberedText == empty) {
            rememberedText = SharedSteps.textFieldState(null, 0L, 7, snapshotMutationPolicy);
            composerImpl2.updateRememberedValue(rememberedText);
        }
        MutableState mutableState = (MutableState) rememberedText;
        composerImpl2.endReplaceGroup();
        // The context is read from LocalContext here so the effect below gets the Android context
        // hosting this composition.
        Context context = (Context) composerImpl2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composerImpl2.startReplaceGroup(722203466);
        // The image state starts as null, so CardReaderInputContent gets a null Drawable until
        // something sets it.
        Object rememberedImage = composerImpl2.rememberedValue();
        if (rememberedImage == empty) {
            rememberedImage = SnapshotStateKt.mutableStateOf(null, snapshotMutationPolicy);
            composerImpl2.updateRememberedValue(rememberedImage);
        }
        MutableState mutableState2 = (MutableState) rememberedImage;
        composerImpl2.endReplaceGroup();
        AuthenticationCardReaderViewModel authenticationCardReaderViewModel = this.$viewModel;
        // The effect is keyed on Unit, so it starts once when this content enters composition, is
        // not restarted by recomposition, and is cancelled when the content leaves.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, new AuthenticationCardReaderViewModel$showCaptchaDialog$1$1(context, authenticationCardReaderViewModel, mutableState2, null), composerImpl2, 0);
        String titleText = StringResources_androidKt.stringResource(2131820980, composerImpl2, 0);
        String bodyText = StringResources_androidKt.stringResource(2131820979, composerImpl2, 0);
        // The argument order (image state, then text state) must match CardReaderInputContent's
        // constructor, which takes the drawable state first.
        ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1677570358, true, new CardReaderInputContent(mutableState2, mutableState), composerImpl2, 54);
        String firstActionText = StringResources_androidKt.stringResource(2131821109, composerImpl2, 0);
        BoleroPopupAction.Type.Affirmative affirmative = BoleroPopupAction.Type.Affirmative.instance;
        composerImpl2.startReplaceGroup(722282246);
        // Recreate the handler when the dialog argument changed
        boolean dialogChanged = (intValue & 112) == 32;
        Object rememberedHandler = composerImpl2.rememberedValue();
        // Without the change check, the remembered handler would keep the first dialog instance
        // and act on it after a new dialog is passed in.
        if (dialogChanged || rememberedHandler == empty) {
            rememberedHandler = new CardReaderActionHandler(1, dialog);
            composerImpl2.updateRememberedValue(rememberedHandler);
        }
        Function0 function0 = (Function0) rememberedHandler;
        composerImpl2.endReplaceGroup();
        // Both actions use the Affirmative type; listOf keeps the array order, so the remembered
        // handler's action comes first.
        BoleroPopupAction[] actions = {new BoleroPopupAction(firstActionText, affirmative, function0), new BoleroPopupAction(StringResources_androidKt.stringResource(2131821112, composerImpl2, 0), affirmative, new ScreenActionFunction(authenticationCardReaderViewModel, dialog, mutableState, 2))};
        BoleroPopupContentKt.popupContent(titleText, bodyText, composableLambdaImpl, CollectionsKt.listOf(actions), composerImpl2, 384, 0);
        return Unit.INSTANCE;
    }
}
