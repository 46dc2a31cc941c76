/*
 * Holds the state and behaviour behind the terms screen: it builds the annotated conditions text,
 * keeps the checkbox state, and defines the click callback the content uses for links and
 * toggling. It also tracks a screen-view event on entry and puts the language selector in the top
 * bar.
 */
package com.elrodor.bolero.ui.screen.auth.terms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.util.AnnotationUtil
import com.elrodor.bolero.util.isTouchExplorationEnabledCompose

@Composable
fun TermsAndConditionScreen(controls: ScreenControls) {
    val isScreenReaderEnabled = isTouchExplorationEnabledCompose()

    val annotateConditions: AnnotatedString = AnnotationUtil.rememberStringResourceAnnotated(resId = R.string.terms_conditions)
    // Plain remember keeps the value across recompositions but not across configuration changes,
    // and it starts false, so Accept begins disabled.
    val isChecked = remember { mutableStateOf(false) }

    // This object is recreated on each recomposition, but it captures the same isChecked holder,
    // so every instance toggles one shared value.
    val annotatedTextClickCallback = object : DefaultAnnotatedTextClickCallback() {
        // External URLs open through the dialog controller's link warning instead of directly.
        override fun onTextClick(url: String) {
            controls.dialogController.showExternalLinkWarning(url)
        }
        // The passed string is ignored, and any activation of the conditions text just flips the
        // checkbox.
        override fun onAnnotatedTextClick(string: AnnotatedString) {
            isChecked.value = !isChecked.value
        }
        // In-app links log the read-terms event and the conditions screen view before navigating,
        // and require navController to be a NavHostController.
        override fun onLinkClick(route: String) {
            controls.analyticsProvider.trackEvent(AnalyticsEvent.ReadTermsEvent())
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsMobileConditionsScreen())
            (controls.navController as NavHostController).navigate(route)
        }
    }

    LaunchedEffect(controls) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationTermsConditionsScreen())
    }

    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 0).invoke(currentComposer, 0) },
        content = {
            TermsAndConditionContent(
                annotateConditions = annotateConditions,
                annotationClickCallback = annotatedTextClickCallback,
                resources = controls.resources,
                isChecked = isChecked,
                hasScreenReader = isScreenReaderEnabled,
                controls = controls,
                paddingValues = it
            )
        }
    )
}
