/*
 * Composable body that shows at most one inline support action for an order error state. It looks
 * up a BoleroErrorCode by the service error's code name. A code with a URL resource gets an action
 * run by ScreenActionFunction; otherwise a code with a support tag gets an action run by
 * SupportTagAction. When no code is found, nothing is drawn and no group is opened.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.compose.lambdas.ScreenActionFunction;

import com.elrodor.bolero.data.model.error.BoleroErrorCode;
import com.elrodor.bolero.data.model.error.BoleroErrorCodeKt;
import com.elrodor.bolero.data.model.error.BoleroServiceError;
import com.elrodor.bolero.data.model.local.support.SupportTag;
import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.button.BoleroActionColorForms;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.common.button.TextActionType;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderErrorContent implements Function2 {
    /**
     * Declared as NetworkDataState, but the constructor only accepts a NetworkDataState.Error,
     * which is why the cast in invoke holds.
     */
    public final NetworkDataState error;
    public final BoleroResources resources;
    public final ScreenControls screenControls;

    public OrderErrorContent(NetworkDataState.Error networkDataState, ScreenControls screenControls, BoleroResources boleroResources) {
        this.error = networkDataState;
        this.screenControls = screenControls;
        this.resources = boleroResources;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        BoleroServiceError boleroServiceError = ((NetworkDataState.Error) this.error).error;
        String codeName;
        BoleroErrorCode findByName;
        // A missing service error and a null code name both leave findByName null, so the block
        // below is skipped.
        if (boleroServiceError != null && (codeName = boleroServiceError.getErrorCode()) != null) {
            findByName = BoleroErrorCodeKt.findByName(codeName);
        } else {
            findByName = null;
        }
        if (findByName != null) {
            Composer composerImpl2 = (Composer) composer;
            // Two groups are opened here, and the two endReplaceGroup() calls below close them. Both must
            // run on every path through this branch.
            composerImpl2.startReplaceGroup(912758711);
            Integer c = findByName.getUrlRes();
            // This inner group wraps only the URL-based action and is closed before the fallback
            // runs, so the fallback sits in the outer group alone.
            composerImpl2.startReplaceGroup(839365200);
            // Holds Unit when the URL action was drawn and null otherwise. It serves only as the
            // signal for the fallback below, which guarantees that at most one action is drawn.
            Unit uri;
            if (c == null) {
                uri = null;
            } else {
                // Variant 14 of ScreenActionFunction receives the screen controls, the resources
                // and the resolved code.
                BoleroActionColorForms.BoleroAction(null, new BoleroActionType.Text(StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.error_action_support_text, composer, 0), TextActionType.INLINE), false, false, 0L, null, (Function0) new ScreenActionFunction(this.screenControls, this.resources, findByName, 14), composerImpl2, 0, 61);
                uri = Unit.INSTANCE;
            }
            composerImpl2.endReplaceGroup();
            // Without a link, fall back to the support action for the error's tag.
            if (uri == null) {
                // Trace: a code whose getUrlRes() is null and whose supportTagOf result is
                // non-null draws one SupportTagAction link. If both are null, the groups open and
                // close with nothing inside.
                SupportTag supportTag = OrderErrorForms.supportTagOf(findByName);
                if (supportTag != null) {
                    BoleroActionColorForms.BoleroAction(null, new BoleroActionType.Text(StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.error_action_support_text, composer, 0), TextActionType.INLINE), false, false, 0L, null, new SupportTagAction(this.screenControls, supportTag), composerImpl2, 0, 61);
                    Unit unit = Unit.INSTANCE;
                }
            }
            composerImpl2.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
