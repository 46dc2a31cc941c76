package com.elrodor.bolero.ui.screen.main.settings.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Singleton that renders the privacy screen title in the theme's header style.
 */
public final class PrivacyScreenTitleContent implements Function2 {
    public static final PrivacyScreenTitleContent INSTANCE = new PrivacyScreenTitleContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed
        if ((((Number) obj2).intValue() & 11) == 2) {
            // Assumes a ComposerImpl; another Composer type would fail this cast.
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Unlike the positions info text, this title gets a semantics modifier, built from a
        // lambda class in the search results package.
        Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, (kotlin.jvm.functions.Function1) new SearchResultsSwitchLambda(14));
        String title = StringResources_androidKt.stringResource(R.string.privacy_title, composer, 0);
        BoleroTextKt.Text(modifier, title, BoleroTheme.getTypography(composer).getHeaderStyle(), 0, 0, null, null, null, null, composer, 0, 504);
        return Unit.INSTANCE;
    }
}
