@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.sheets

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.screen.ScreenControls

/*
 * The dialog controller and analytics calls in the forms the watchlist sheet actions use, with
 * content built by composableLambdaInstance.
 */

/** Opens the content as a dialog; its content receives the column scope and the dialog. */
internal fun BoleroDialogController.showAlert(content: ComposableLambda) = showDialog { dialog ->
    content(this, dialog, currentComposer, 0)
}

internal val ScreenControls.analytics: AnalyticsProvider get() = analyticsProvider

internal fun AnalyticsProvider.send(event: AnalyticsEvent) = trackEvent(event)
