package app.compose.lambdas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

/*
 * The dialog controller's sheets in the argument forms [ScreenActionFunction] uses.
 */

/**
 * A bottom sheet tracked as [analyticsScreen]. The sheet's shape comes from the bottom sheet theme of
 * the app, so [topRounding] changes nothing here.
 */
internal fun BoleroDialogController.showSheet(
    topRounding: Boolean = true,
    analyticsScreen: AnalyticsScreen? = null,
    content: @Composable ColumnScope.(BoleroComposeSheet) -> Unit,
) = showSheet(screen = analyticsScreen, content = content)

internal fun BoleroDialogController.showSearchFilterFullScreen(
    analyticsScreen: AnalyticsScreen.TrackSearchFilterMarketsScreen?,
    dialogContent: @Composable ColumnScope.(BoleroComposeFullScreenDialog) -> Unit,
) = showSearchFilterFullScreen(screen = analyticsScreen, dialogContent = dialogContent)

/** The URL resource of an error code's page; the link that opens it is only offered for a code that has one. */
internal fun BoleroErrorCode.urlResId(): Int = checkNotNull(urlRes) { "Error code $name links to no page." }
