/*
 * Renders the corporate actions tab as a lazy list with an optional floating action button over
 * its bottom-end corner. CorporateActionScreen records a screen view, checks whether both the
 * active and past lists of the view model's corporate action state loaded as empty, and collects
 * an unread count from the communication provider. Those two values decide whether the button, its
 * badge and the matching bottom list padding appear. corporateActionContent then fills the list
 * with either one illustrated empty item or the active rows (or a plain empty item), a spacer and
 * the past rows.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.component.CorporateActionItemComponent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CorporateActionScreen(controls: ScreenControls, model: CommunicationViewModel) {
    // Keyed on Unit, so the screen is tracked once each time it enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackCorporateEventScreen())
    }
    val lazyListState = rememberLazyListState()
    val state = model.corporateActionState
    // Both chains must end in true, so isEmpty is true only when both lists are successfully
    // loaded and empty; if either chain yields null, the comparison fails and isEmpty stays false.
    val isEmpty = state.active.getDataState().asSuccess()?.data?.isEmpty() == true &&
        state.past.getDataState().asSuccess()?.data?.isEmpty() == true
    // Starts at 0L, so no badge shows before the flow first emits.
    val unreadActions = model.communicationProvider.corporateActionCountFlow.collectAsState(initial = 0L).value
    // The button stays visible on a confirmed empty screen if anything is unread; for example, two
    // empty lists with a count of 3 still show it.
    val showFab = !isEmpty || unreadActions > 0
    // Keeps the last list items clear of the floating action button
    val margin = if (showFab) {
        BoleroTheme.dimensions.contentPaddingWithFab.dp
    } else {
        0.dp
    }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(state = lazyListState, contentPadding = PaddingValues(bottom = margin)) {
            corporateActionContent(
                isEmpty,
                model,
                state,
                controls
            )
        }
        if (showFab) {
            // A count of 0 gives no badge, while 5 gives the text "5".
            val badge = if (unreadActions > 0) {
                unreadActions.toString()
            } else {
                null
            }
            BoleroFloatingActionButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomEnd),
                type = BoleroFabType.TextWithIcon(
                    buttonType = BoleroButtonType.SECONDARY,
                    text = stringResource(id = R.string.communication_corp_action_fab_action),
                    icon = R.drawable.star,
                    badge = badge
                ),
                onClick = AuthMethodsNavAction(controls, 12)
            )
        }
    }
}

private fun LazyListScope.corporateActionContent(
    isEmpty: Boolean,
    model: CommunicationViewModel,
    state: CorporateActionState,
    controls: ScreenControls
) {
    if (isEmpty) {
        item(content = EmptyStateWithIconItem)
    } else {
        // orEmpty turns any non-success state into an empty list, so an active list that has not
        // loaded yet shows EmptyStateItem.
        val activeItems = state.active.getDataState().asSuccess()?.data.orEmpty()
        val pastItems = state.past.getDataState().asSuccess()?.data.orEmpty()
        if (activeItems.isEmpty()) {
            item(content = EmptyStateItem)
        } else {
            // Keys share one namespace across active and past rows, and Compose requires keys to
            // be unique within a single LazyColumn, so itemId values must not repeat across both
            // lists.
            items(activeItems, key = { it.itemId }) { item ->
                CorporateActionItemComponent(
                    item = item,
                    onClick = OpenCorporateActionDetailAction(model, item, controls)
                )
            }
        }
        item(content = SpacerItem)
        // Past rows open through CorporateActionClickAction rather than the detail action that
        // active rows use.
        items(pastItems, key = { it.itemId }) { item ->
            CorporateActionItemComponent(
                item = item,
                onClick = { CorporateActionClickAction(item, controls).invoke() }
            )
        }
    }
}
