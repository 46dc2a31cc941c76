/*
 * Compose content for a confirmation popup opened from a watchlist sheet; invoke renders a title,
 * a message, a dismissive action and a destructive action. The dismiss action is remembered in the
 * composition and rebuilt only when the dialog argument changes. The destructive action is created
 * anew on every recomposition and carries the screen controls, sheet, view model and watchlist
 * name captured in the constructor, plus the current dialog. When Compose reports that nothing
 * changed, the whole body is skipped.
 */
package app.ui.sheets;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class WatchlistDeleteDialogContent implements Function4 {
    public final ScreenControls screenControls;
    public final BoleroComposeSheet composeSheet;
    public final WatchlistsViewModel watchlistsViewModel;
    public final String watchlistName;

    public WatchlistDeleteDialogContent(ScreenControls screenControls, BoleroComposeSheet composeSheet, WatchlistsViewModel watchlistsViewModel, String watchlistName) {
        this.screenControls = screenControls;
        this.composeSheet = composeSheet;
        this.watchlistsViewModel = watchlistsViewModel;
        this.watchlistName = watchlistName;
    }

    @Override
    public final Object invoke(Object scopeArg, Object dialogArg, Object composerArg, Object changedArg) {
        int i;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) dialogArg;
        Composer composer = (Composer) composerArg;
        // changed holds the caller's change flags; bits 4 to 6 (mask 112) describe the dialog
        // argument.
        int changed = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) changedArg, columnScope, "$this$showDialog", boleroComposeDialog, "innerDialog");
        // When the caller left those bits empty, the dialog is compared here instead: 32 marks it
        // changed and 16 unchanged. For example, changed 0 with an equal dialog gives i = 16.
        if ((changed & 112) == 0) {
            i = changed | (((Composer) composer).changed(boleroComposeDialog) ? 32 : 16);
        } else {
            i = changed;
        }
        // Skipping is allowed only when the masked bits equal 144 and the composer's getSkipping() check
        // passes. Otherwise the whole content is rebuilt.
        if ((i & 721) != 144 || !((Composer) composer).getSkipping()) {
            Composer composerImpl = (Composer) composer;
            String title = StringResources_androidKt.stringResource(2131821345, composerImpl, 0);
            String message = StringResources_androidKt.stringResource(2131822626, composerImpl, 0);
            String dismissLabel = StringResources_androidKt.stringResource(2131821110, composerImpl, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            // The replace group brackets the remembered dismiss action so that its slot stays at a
            // stable position in the composition.
            composerImpl.startReplaceGroup(1531722026);
            // True only when the dialog bits equal 32, meaning the dialog differs from the last
            // composition; 16 leaves it false.
            boolean dialogChanged = (i & 112) == 32;
            Object remembered = composerImpl.rememberedValue();
            // A changed dialog or a slot holding Composer.Companion.getEmpty() creates and stores a new
            // dismiss action. Otherwise the stored one is reused, so the remembered action never
            // refers to an outdated dialog.
            if (dialogChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new DialogDismissAction(boleroComposeDialog, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            composerImpl.endReplaceGroup();
            // The popup gets two actions in this order: the remembered dismiss action, then a
            // destructive one whose callback is a fresh WatchlistActionLambda holding the captured
            // fields and the current dialog.
            BoleroPopupContentKt.popupContent(title, message, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{new BoleroPopupAction(dismissLabel, dismissive, function0), new BoleroPopupAction(StringResources_androidKt.stringResource(2131821114, composerImpl, 0), new BoleroPopupAction.Type.Destructive(true), (Function0) new WatchlistActionLambda(this.screenControls, boleroComposeDialog, this.composeSheet, this.watchlistsViewModel, this.watchlistName, 0))}), composerImpl, 0, 4);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        // The content yields no value; Unit satisfies the Function4 return type.
        return Unit.INSTANCE;
    }
}
