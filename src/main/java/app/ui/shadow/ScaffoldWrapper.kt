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
