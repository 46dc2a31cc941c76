/*
 * Draws the avatar for a news article's source, given a source that may be null and a successful
 * article load. The letter is the first character of the source's label string; with no source or
 * an empty label it is the first character of the article's own source text, and it can end up
 * null. The background is a fixed color for each known source, the theme's surface color for a
 * null source, and an error for any other source. Everything goes to NewsSourceAvatar with an
 * unspecified content color.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.article;

import app.compose.ValueClassBridge;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.data.model.responses.news.NewsArticleResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.avatar.BoleroAvatarComponentKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NewsArticleAvatar implements Function2 {

    public final NewsSource newsSource;

    /**
     * Typed as the general state but only ever set from a Success, which the cast in the article
     * fallback relies on.
     */
    public final NetworkDataState articleState;

    public NewsArticleAvatar(NewsSource newsSource, NetworkDataState.Success success) {
        this.newsSource = newsSource;
        this.articleState = success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // When the change flags masked with 11 equal 2 and the composer says it may skip, the body
        // is skipped and the earlier content stays.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            NewsSource newsSource = this.newsSource;
            Integer missingSourceId = null;
            Number nameResId;
            if (newsSource != null) {
                nameResId = newsSource.getLabelResId();
            } else {
                nameResId = null;
            }
            Composer composerImpl2 = (Composer) composer;
            // The replace group wraps the stringResource call, which runs only when a source
            // exists, and keeps that conditional composable read separate from the groups around
            // it.
            composerImpl2.startReplaceGroup(-1763144112);
            // Initial of the source name, falling back to the article's own source text.
            Character initial;
            String string2;
            if (nameResId != null && (initial = StringsKt.firstOrNull(StringResources_androidKt.stringResource(nameResId.intValue(), composerImpl2, 0))) != null) {
                string2 = initial.toString();
            } else {
                string2 = null;
            }
            composerImpl2.endReplaceGroup();
            // Example: a source whose label resolves to an empty string yields no initial above,
            // so the letter comes from the article's source text; if that is empty too, null goes
            // on to the avatar.
            if (string2 == null) {
                Character articleInitial = StringsKt.firstOrNull(((NewsArticleResponse) ((NetworkDataState.Success) this.articleState).data).getSource());
                if (articleInitial != null) {
                    string2 = articleInitial.toString();
                } else {
                    string2 = null;
                }
            }
            // missingSourceId is always null, so a null source gives a null source id.
            Integer sourceId = newsSource != null ? Integer.valueOf(NewsArticleAvatarFormsKt.getSourceId(newsSource)) : missingSourceId;
            Color.Companion.getClass();
            long contentColor = ValueClassBridge.getColorUnspecified();
            composerImpl2.startReplaceGroup(-1763126034);
            long backgroundColor;
            if (newsSource == NewsSource.BOLERO) {
                backgroundColor = ColorKt.Color(344074114);
            } else if (newsSource == NewsSource.ABM) {
                backgroundColor = ColorKt.Color(340628657);
            } else if (newsSource == NewsSource.REUTERS) {
                backgroundColor = ColorKt.Color(351036697);
            } else {
                // Only a null source reaches the theme surface color; a source other than the
                // three above throws.
                if (newsSource != null) {
                    throw new NoWhenBranchMatchedException();
                }
                BoleroTheme.INSTANCE.getClass();
                backgroundColor = BoleroTheme.getColors(composerImpl2).getSurface();
            }
            composerImpl2.endReplaceGroup();
            NewsArticleAvatarFormsKt.NewsSourceAvatar(null, null, null, null, sourceId, string2, contentColor, backgroundColor, null, null, composerImpl2, 1572864, 783);
        }
        return Unit.INSTANCE;
    }
}
