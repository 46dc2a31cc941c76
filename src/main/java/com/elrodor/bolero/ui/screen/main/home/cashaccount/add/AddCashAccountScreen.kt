/*
 * Shows the currency choices for a new cash account and hands the user's pick to the view model.
 * On entering composition it records a screen view, gives the model the screen controls and asks
 * for currencies unless a successful result is already held. The model's state then picks what is
 * drawn: a loading indicator, an error component, a scrolling list of tappable currency tiles, or
 * an info message when the list is empty. Tapping a tile calls the model's onCurrencySelected with
 * that row.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.container.BoleroTileComponent
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.template.BoleroMessage as BoleroMessageComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.CurrencyUtil

@Composable
fun AddCashAccountScreen(controls: ScreenControls, model: AddCashAccountViewModel) {
    // Keyed on the model, so this runs once for each model instance that enters composition, and
    // runs again only if a different model is passed in. The controls are assigned before any
    // fetch starts.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashNewCurrencyAccountScreen())
        model.controls = controls
        // Loading and Error both lead to a new fetch, so coming back to the screen after a failure
        // retries. A held Success result is reused rather than fetched again.
        if (model.state.value !is NetworkDataState.Success) {
            // The model cancels its previous fetch first, so at most one is running, and launches
            // the new one in viewModelScope rather than the effect's own scope, so the fetch keeps
            // going if the screen leaves composition before it finishes.
            model.fetchCurrencies()
        }
    }

    // The scaffold's content lambda receives the inner padding as `it`. Every branch below applies
    // it, so content is not laid out under the top bar.
    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 7).invoke(currentComposer, 0) },
    ) {
        // Copied into a local val so the `when` branches can smart-cast it to Loading, Error or
        // Success and reach their `error` and `data` fields.
        val state = model.state.value
        when (state) {
            is NetworkDataState.Loading -> loadingState(modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(16.dp))

            is NetworkDataState.Error -> showErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(16.dp)
            )

            is NetworkDataState.Success -> {
                val rows = state.data.rows
                // An empty Success result shows the info message in the else branch instead of an
                // empty list.
                if (rows.isNotEmpty()) {
                    // The scaffold padding goes on the modifier, outside the list. The 16/24 dp
                    // contentPadding sits inside the scroll area, so the first and last tiles keep
                    // their spacing and still scroll.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(it),
                        state = rememberLazyListState(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // No key is given, so Compose tracks the items by their position in
                        // `rows`.
                        items(rows) { item ->
                            BoleroTileComponent(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = {
                                    // Only the latest selection keeps running: the model cancels
                                    // the previous one.
                                    model.onCurrencySelected(controls, item)
                                }
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // The flag resource is looked up from the row's currency
                                    // field. The placeholder drawable is passed alongside it.
                                    AvatarComponent(
                                        image = CurrencyUtil.getCurrencyFlagResource(item.currency),
                                        size = AvatarSize.MEDIUM,
                                        icon = R.drawable.ic_flag_placeholder
                                    )
                                    Spacer(modifier = Modifier.width(12.dp))
                                    // With weight(1f), the text column takes the width left after
                                    // the avatar and the 12 dp spacer. Each fillMaxWidth text then
                                    // fills only that remaining space.
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // The currency code is shown in bodyLarge, with the
                                        // currency's full name below it in bodySmall.
                                        BoleroText(
                                            text = item.currency,
                                            modifier = Modifier.fillMaxWidth(),
                                            style = BoleroTheme.typography.bodyLarge
                                        )
                                        Spacer(modifier = Modifier.height(2.dp))
                                        BoleroText(
                                            text = item.currencyName,
                                            modifier = Modifier.fillMaxWidth(),
                                            style = BoleroTheme.typography.bodySmall
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The info message has an empty first argument, and its description comes from
                    // a string resource. The trailing lambda supplies the message's extra content.
                    BoleroMessageComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it),
                        message = BoleroMessage.Info(
                            "",
                            stringResource(R.string.main_cash_placeholder_collected_description)
                        )
                    ) {
                        LanguageScreenContent(controls, 8).invoke(currentComposer, 0)
                    }
                }
            }
        }
    }
}
