package com.elrodor.bolero.ui.screen.main.settings.personalize.positions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton that renders the positions info text; every caller shares INSTANCE.
 */
public final class PersonalizePositionsTextContent implements Function2 {
    public static final PersonalizePositionsTextContent INSTANCE = new PersonalizePositionsTextContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed
        if ((((Number) obj2).intValue() & 11) == 2) {
            // The cast assumes the runtime composer is a ComposerImpl; any other Composer would
            // throw ClassCastException.
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The text comes from the personalize_position_info resource and uses the theme's info
        // body style.
        String text = StringResources_androidKt.stringResource(R.string.personalize_position_info, composer, 0);
        BoleroTextKt.Text(null, text, BoleroTheme.getTypography(composer).getDescription(), 0, 0, null, null, null, null, composer, 0, 505);
        return Unit.INSTANCE;
    }
}
