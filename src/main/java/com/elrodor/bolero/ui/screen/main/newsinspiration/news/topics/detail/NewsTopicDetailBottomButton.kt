/*
 * Draws a button that opens the loaded topic's reference in the shared WebView destination. It
 * requires a successful network state, so it can only be shown after the detail has loaded, and it
 * casts that state's data to NewsTopicDetailResponse on click.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun ColumnScope.NewsTopicDetailBottomButton(
    headlineType: NewsHeadlineType,
    screenControls: ScreenControls,
    networkState: NetworkDataState.Success<*>
) {
    // The headline type's title goes to the WebView destination as its text, and the button keeps
    // a fixed label.
    val buttonText = buttonText(headlineType)

    BoleroButton(
        text = stringResource(R.string.portfolio_plans_bottom_button_button_text),
        onClick = {
            screenControls.navController.navigate(SharedDestination.WebView((networkState.data as NewsTopicDetailResponse).reference ?: "", buttonText, false))
        }
    )
}

@Composable
private fun buttonText(
    headlineType: NewsHeadlineType
): String = stringResource(headlineType.titleRes)
