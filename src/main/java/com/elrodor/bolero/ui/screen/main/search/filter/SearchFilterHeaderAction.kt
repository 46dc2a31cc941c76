/*
 * Supplies the filter header's trailing action as a RowScope composable. The action appears only
 * while the builder reports an option filter. Tapping it clears the builder, reloads through
 * selectSecurityType(null) and scrolls the list back to its first item in the given coroutine
 * scope.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchFilterHeaderAction(
    private val viewModel: SearchFilterViewModel,
    private val scope: CoroutineScope,
    private val typeState: LazyListState
) {

    @Composable
    fun RowScope.content() {
        // A missing builder or hasOptionFilter counts as false, so nothing is drawn.
        if(viewModel.builder?.hasOptionFilter?.value == true){
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.action_all)),
                color = BoleroTheme.colors.bright,
                onClick = {
                    viewModel.builder?.reset(false)
                    viewModel.selectSecurityType(null)
                    scope.launch {
                        searchFilterScreenSuspend(viewModel, typeState)
                    }
                }
            )
        }
    }

}
