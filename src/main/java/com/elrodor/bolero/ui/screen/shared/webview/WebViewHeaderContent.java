/*
 * Composable lambda that draws the header of the in-app web view screen: it passes the title to
 * BoleroHeader, an actions row built from the back-navigation flag, context, url, screen controls
 * and destination, and a ScreenActionLambda built from the screen controls and the loading state.
 * Drawing is skipped when Compose reports no change and skipping is allowed.
 */
package com.elrodor.bolero.ui.screen.shared.webview;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.users.ScreenActionLambda;
import com.elrodor.bolero.ui.screen.shared.SharedDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewHeaderContent implements Function2 {
    public final boolean canGoBack;
    public final Context context;
    public final ScreenControls screenControls;
    public final SharedDestination.WebView destination;
    public final MutableState loadingState;
    public final String title;
    public final String url;

    public WebViewHeaderContent(String str, boolean z, Context context, String str2, ScreenControls screenControls, SharedDestination.WebView webView, MutableState mutableState) {
        this.title = str;
        this.canGoBack = z;
        this.context = context;
        this.url = str2;
        this.screenControls = screenControls;
        this.destination = webView;
        this.loadingState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ScreenControls screenControls = this.screenControls;
            SharedDestination.WebView webView = this.destination;
            // Built anew on every composition rather than remembered, so the actions always see
            // the current canGoBack and url values.
            WebViewHeaderActions actions = new WebViewHeaderActions(this.canGoBack, this.context, this.url, screenControls, webView);
            // The remembered wrapper forwards to the fresh actions object, passing 0 in place of
            // the caller's changed flags; the ScreenActionLambda is also created on each
            // composition.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, this.title, null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(580574665, true, (kotlin.jvm.functions.Function3<RowScope, Composer, Integer, Unit>) (scope, actionsComposer, changed) -> { actions.invoke(scope, actionsComposer, 0); return Unit.INSTANCE; }, composer, 54), null, null, null, new ScreenActionLambda(this.screenControls, this.loadingState, 3), composer, 0, 48, 30687);
        }
        return Unit.INSTANCE;
    }
}
