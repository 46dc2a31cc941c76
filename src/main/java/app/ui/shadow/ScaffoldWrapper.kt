package app.ui.shadow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold

/**
 * Holds every argument so the scaffold is built only when invoke runs.
 */
class ScaffoldWrapper(
    val modifier: Modifier,
    val topBar: @Composable () -> Unit,
    val bottomBar: @Composable () -> Unit,
    val floatingActionButton: @Composable () -> Unit,
    val snackbarHost: @Composable () -> Unit,
    val scaffoldFlags: Int,
    val contentColor: Long,
    val containerColor: Long,
    val content: @Composable ((PaddingValues) -> Unit),
) {

    @Composable
    operator fun invoke() {
        // Arguments are positional. Reordering the fields without this call would silently swap
        // same-typed values such as contentColor and containerColor.
        BoleroScaffold(
            modifier,
            topBar,
            bottomBar,
            floatingActionButton,
            snackbarHost,
            scaffoldFlags,
            contentColor,
            containerColor,
            content
        )
    }
}

/**
 * The scaffold as this wrapper holds its arguments: [fabPosition] as the position's number (0
 * start, 1 centre, 2 end, 3 end overlay) and the colours as packed values. The scaffold takes the
 * background from [containerColor]; it has no snackbar host and no content colour of its own.
 */
@Composable
private fun BoleroScaffold(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit,
    fabPosition: Int,
    contentColor: Long,
    containerColor: Long,
    content: @Composable (PaddingValues) -> Unit,
) = com.elrodor.bolero.ui.component.common.container.BoleroScaffold(
    modifier = modifier,
    topBar = topBar,
    bottomBar = bottomBar,
    floatingActionButton = floatingActionButton,
    floatingActionButtonPosition = when (fabPosition) {
        0 -> androidx.compose.material3.FabPosition.Start
        1 -> androidx.compose.material3.FabPosition.Center
        3 -> androidx.compose.material3.FabPosition.EndOverlay
        else -> androidx.compose.material3.FabPosition.End
    },
    backgroundColor = androidx.compose.ui.graphics.Color(containerColor.toULong()),
    content = content,
)
