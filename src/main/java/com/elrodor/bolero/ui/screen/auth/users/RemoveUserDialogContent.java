/*
 * Builds the body of the remove-user confirmation dialog: a title, a message formatted with
 * $displayedUser's user id, and two buttons handed as a list to popupContent. The cancel button
 * has the dismissive type and a DismissPopupAction kept in the remembered slot. The delete button
 * has a destructive type and a RemoveUserAction built on every pass from $this_withControls, the
 * dialog, $viewModel and $user. The two DeviceUser fields stay separate: $displayedUser only feeds
 * the message text, while $user is the one handed to the delete action.
 */
package com.elrodor.bolero.ui.screen.auth.users;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.onespan.model.DeviceUser;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class RemoveUserDialogContent implements Function4<ColumnScope, BoleroComposeDialog, Composer, Integer, Unit> {
    /**
     * Read only for getUserId() in the message; the delete action receives $user instead, which
     * comes from a separate constructor argument.
     */
    public final DeviceUser $displayedUser;
    public final ScreenControls $this_withControls;
    public final UserOverviewViewModel $viewModel;
    public final DeviceUser $user;

    public RemoveUserDialogContent(DeviceUser deviceUser, ScreenControls screenControls, UserOverviewViewModel userOverviewViewModel, DeviceUser deviceUser2) {
        this.$displayedUser = deviceUser;
        this.$this_withControls = screenControls;
        this.$viewModel = userOverviewViewModel;
        this.$user = deviceUser2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Unit invoke(ColumnScope columnScope, BoleroComposeDialog boleroComposeDialog, Composer composer, Integer num) {
        // The starting changed value is whatever checkDialogReceivers returns for num and both
        // receivers.
        int changed = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers(num, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // If the caller left the dialog bits (mask 112) unset, they are filled here with 32 or 16,
        // depending on changed(dialog).
        if ((changed & 112) == 0) {
            changed |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 721) != 144 || !((Composer) composer).getSkipping()) {
            String title = StringResources_androidKt.stringResource(R.string.remove_user_title, composer, 0);
            // The user id is passed as the single format argument of remove_user_message.
            String message = StringResources_androidKt.stringResource(R.string.remove_user_message, new Object[]{this.$displayedUser.getUserId()}, composer, 0);
            String cancelLabel = StringResources_androidKt.stringResource(R.string.remove_user_cancel_button, composer, 0);
            // The array index fixes the button order: index 0 is cancel and index 1 is delete, and
            // listOf keeps that order.
            BoleroPopupAction[] actions = new BoleroPopupAction[2];
            BoleroPopupAction.Type type = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(1563336424);
            // The dismiss action is rebuilt only when the dialog bits read 32 or rememberedValue() returns
            // Composer.Companion.getEmpty(). Otherwise the earlier instance from rememberedValue() is reused.
            boolean dialogChanged = (changed & 112) == 32;
            Object dismissAction = composerImpl.rememberedValue();
            if (dialogChanged || dismissAction == Composer.Companion.getEmpty()) {
                dismissAction = new DismissPopupAction(boleroComposeDialog);
                composerImpl.updateRememberedValue(dismissAction);
            }
            composerImpl.endReplaceGroup();
            actions[0] = new BoleroPopupAction(cancelLabel, type, (Function0) dismissAction);
            // RemoveUserAction is not remembered, so a new instance is created on every pass that
            // draws the body; Destructive is built with false.
            actions[1] = new BoleroPopupAction(StringResources_androidKt.stringResource(R.string.remove_user_delete_button, composer, 0), new BoleroPopupAction.Type.Destructive(false), new RemoveUserAction(this.$this_withControls, boleroComposeDialog, this.$viewModel, this.$user));
            // The third popupContent argument is passed as null, and the two actions go in as one
            // list.
            BoleroPopupContentKt.popupContent(title, message, null, kotlin.collections.CollectionsKt.listOf(actions), composer, 0, 4);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
