package com.elrodor.bolero.ui.component.common.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.error.BoleroServiceError

/** The loading state of a screen part: a centred loader. */
@Composable
fun BoleroLoadingStateComponent(
    modifier: Modifier = Modifier,
    loaderSize: BoleroLoaderSize = BoleroLoaderSize.MEDIUM,
    loaderType: BoleroLoaderType = BoleroLoaderType.DEFAULT,
) = loadingState(modifier = modifier, size = loaderSize, type = loaderType)

/** The error state of a screen part: the error as a contextual message, with an optional retry. */
@Composable
fun BoleroErrorStateComponent(
    error: BoleroServiceError?,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null,
) = showErrorStateComponent(error = error, modifier = modifier, action = action)

/** The empty state of a screen part, condensed or default as its [type] says. */
@Composable
fun BoleroEmptyStateComponent(
    modifier: Modifier = Modifier,
    type: BoleroEmptyStateComponentType,
) = showEmptyState(modifier = modifier, type = type)
