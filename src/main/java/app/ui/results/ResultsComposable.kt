package app.ui.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.common.stackedbarchart.stackedBarChart
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.toggle.BoleroToggle
import com.elrodor.bolero.ui.screen.main.search.results.components.SearchResultComponent

/**
 * Composable content that shows one of several components, chosen by [kind],
 * with the captured values passed on as its arguments.
 */
internal class ResultsComposable(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val flags: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each branch casts the captured values to what its component takes; a value of the wrong
        // class throws ClassCastException during composition. Any kind outside 0–3 renders the
        // toggle, the only branch that reads flags.
        when(kind) {
            0 /* Search result */ -> SearchResultComponent(
                primary as String,
                secondary as SearchResponse.Row,
                tertiary as (SearchResponse.Row) -> Unit
            )
            // List is covariant, so List<Nothing> fits whatever element type the callee expects
            1 /* Stacked Bar Chart */ ->  stackedBarChart(
                secondary as Modifier,
                primary as String,
                tertiary as List<Nothing>
            )
            // The error state is an extension on the error, so primary becomes the receiver, not
            // an argument.
            2 /* Show Error State */ -> (primary as BoleroServiceError).showErrorStateComponent(
                secondary as Modifier,
                tertiary as () -> Unit
            )
            // Here primary carries the Modifier, whereas in the chart branch secondary does.
            3 /* Loading State */ -> loadingState(
                primary as Modifier,
                secondary as BoleroLoaderSize,
                tertiary as BoleroLoaderType
            )
            else /* Toggle */ -> BoleroToggle(
                primary as Modifier,
                secondary as List<Pair<String, Any>>,
                flags,
                tertiary as (Int) -> Unit
            )
        }
    }
}

/** The error state of this error. */
@Composable
private fun BoleroServiceError.showErrorStateComponent(modifier: Modifier, action: () -> Unit) =
    showErrorStateComponent(this, modifier, action)

/** The toggle over labelled options: each option shows its label, the first of its pair. */
@Composable
private fun BoleroToggle(modifier: Modifier, options: List<Pair<String, Any>>, selected: Int, onSelected: (Int) -> Unit) =
    BoleroToggle(modifier = modifier, items = options.map { it.first }, selected = selected, onSelected = onSelected)
