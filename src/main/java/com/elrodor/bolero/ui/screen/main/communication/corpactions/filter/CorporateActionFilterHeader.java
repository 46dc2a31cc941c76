/*
 * Renders the corporate action filter header as a composable Function2 that takes a Composer and
 * change flags. When it is not skipped, it calls BoleroHeader with a string resource title, a
 * remembered FilterHeaderActionContent lambda bound to the communication view model, and an Icon
 * action whose click is a FilterActionLambda holding that view model and the screen controls. When
 * it is skipped, the composer jumps to the group end and keeps the previous output.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CorporateActionFilterHeader implements Function2 {
    public final CommunicationViewModel viewModel;
    public final ScreenControls controls;

    public CorporateActionFilterHeader(CommunicationViewModel communicationViewModel, ScreenControls screenControls) {
        this.viewModel = communicationViewModel;
        this.controls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Renders unless the masked flags equal 2 and getSkipping() is true. Examples: flags 6 gives 6 & 11
        // = 2, so getSkipping() decides; flags 3 gives 3 & 11 = 3, so the header always renders.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // rememberComposableLambda under a fixed key keeps a single actions lambda for this
            // group across recompositions, so BoleroHeader is not handed a new object on each run.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821157, composer, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1023786276, true, new FilterHeaderActionContent(this.viewModel), composer, 54), null, null, new BoleroActionType.Icon(2131230933, null), new FilterActionLambda(1, this.viewModel, this.controls), composer, 0, 48, 14303);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
