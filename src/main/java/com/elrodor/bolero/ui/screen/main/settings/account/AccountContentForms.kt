package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.settings.component.SettingsBlock

/*
 * The components of the account settings screen under the names its blocks and sheets use.
 */

/** The action under a locked setting's message (contact support); [AccountScreenAction] runs it. */
internal typealias SettingsMessageClickAction = AccountScreenAction

/**
 * A settings block headed [title] with [additionalBottomInfo] below its [content]; when [enabled]
 * the header offers the change action, which runs [navigationAction].
 */
@Composable
internal fun SettingsBlock(
    title: String,
    additionalBottomInfo: String,
    enabled: Boolean,
    content: @Composable ColumnScope.() -> Unit,
    navigationAction: () -> Unit = {},
) = SettingsBlock(
    text = title,
    description = additionalBottomInfo,
    showAction = enabled,
    content = content,
    onActionClick = navigationAction,
)

/**
 * The text of a cash account row: the lambda class [AccountComposable] of [branch] gives [value]
 * in composition.
 */
internal fun AccountValueContent(branch: Int, value: Any?): @Composable () -> String? =
    { AccountComposable(branch, value).invoke(currentComposer, 0) as String? }

/**
 * A radio group sheet on [composeSheet]: [choices] labelled by [provideContentLabel], [selected]
 * picked at the start; [callback] gets the saved choice. [showSearch] is the sheet's third flag,
 * whether saving without a choice is allowed.
 */
@Composable
internal fun <T> radioGroupSheet(
    composeSheet: BoleroComposeSheet,
    title: String,
    showSearch: Boolean,
    choices: List<T>,
    selected: T,
    provideContentLabel: @Composable (T) -> String,
    callback: (T) -> Unit,
) = com.elrodor.bolero.ui.screen.shared.selection.dialog.radioGroupSheet(
    sheet = composeSheet,
    title = title,
    allowNoSelection = showSearch,
    options = choices,
    labelProvider = provideContentLabel,
    initialSelection = selected,
    onItemSelected = callback,
)

/** A bottom sheet of [content], tracked as [onAnalyticsScreen]. */
internal fun BoleroDialogController.showSheet(
    onAnalyticsScreen: AnalyticsScreen?,
    content: @Composable ColumnScope.(BoleroComposeSheet) -> Unit,
) = showSheet(screen = onAnalyticsScreen, content = content)

/** The success of [state], or null when it is loading or failed. */
internal fun <T> asSuccess(state: NetworkDataState<T>): NetworkDataState.Success<T>? = state.asSuccess()
