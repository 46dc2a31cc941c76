/*
 * Stores the arguments of a SearchSelectField and replays that composable call when invoked. The
 * values are the same set SaveFilterAction takes: the filter, its labels, the name transformer,
 * the extra content and the click, dismiss, selection and save callbacks.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.component.SearchSelectField

/**
 * searchFilter, subtitle and analyticsScreen may be null and are handed on unchanged.
 */
class SearchSelectContentLambda(
    private val controls: ScreenControls,
    private val searchFilter: SearchFilter?,
    private val label: String,
    private val onClick: () -> Unit,
    private val onDismissed: () -> Unit,
    private val nameTransformer: (SearchFilter.Entry) -> String,
    private val onSelectionChanged: (SearchFilter.Entry) -> Unit,
    private val extraContent: @Composable ColumnScope.() -> Unit,
    private val onSaveButtonClicked: () -> Unit,
    private val subtitle: String?,
    private val analyticsScreen: AnalyticsScreen?,
) {
    /**
     * Must run inside a composition. Each call redraws the field from the stored values.
     */
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order here must keep matching
        // SearchSelectField's parameter list.
        SearchSelectField(
            controls,
            searchFilter,
            label,
            onClick,
            onDismissed,
            nameTransformer,
            onSelectionChanged,
            extraContent,
            onSaveButtonClicked,
            subtitle,
            analyticsScreen
        )
    }

}
