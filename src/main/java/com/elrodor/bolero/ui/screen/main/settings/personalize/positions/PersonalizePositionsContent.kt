/*
 * Renders the positions personalization screen from the view model's network data state as a
 * loading indicator, an error component, or, on success, an editable form. The success branch
 * copies the loaded pair into two local states, a boolean from its first element and a currency
 * from its second, and the two switches edit only these copies. A preview image is picked from the
 * combination of both values and redrawn as either changes. Nothing reaches the view model until
 * the floating save button sends a SaveSettings event carrying the current local values.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.positions

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.switch_.BoleroSwitch
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The caller supplies the scroll state and padding, and every branch applies that padding, so
 * loading, error and success content all sit inside the same insets.
 */
@Composable
fun PersonalizePositionsContent(
    viewModel: PersonalizePositionsViewModel,
    scrollState: ScrollState,
    contentPadding: PaddingValues,
) {
    val dataState = viewModel.state
    when (val state = dataState.value) {
        is NetworkDataState.Success -> {
            // The Box lets the save button overlay the scrolling Column at its bottom centre
            // instead of scrolling with the form.
            Box(
                modifier = Modifier.fillMaxSize().padding(contentPadding),
            ) {
                // remember has no key, so the first element is read only when this branch enters
                // composition. A later Success with different data does not reset the toggle while
                // the branch stays composed, but passing through Loading or Error does.
                val forceIban: MutableState<Boolean> = remember {
                    mutableStateOf(state.data.first)
                }
                // Seeded from the second element of the pair. The multi-currency switch below
                // changes it between DEFAULT and ASSET.
                val defaultCurrency: MutableState<PositionPersonalisation.Currency> = remember {
                    mutableStateOf(state.data.second)
                }

                // verticalScroll comes before both paddings, so the 16dp and 24dp insets sit
                // inside the scrolled area and move with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 24.dp),
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(1f),
                        text = stringResource(R.string.settings_page_show_positions_label),
                        style = BoleroTheme.typography.title,
                    )

                    Spacer(
                        modifier = Modifier.height(24.dp),
                    )

                    BoleroSwitch(
                        modifier = Modifier.fillMaxWidth(1f),
                        content = {
                            Text(
                                text = stringResource(R.string.settings_page_force_iban_label),
                                style = BoleroTheme.typography.label,
                                color = BoleroTheme.color.textBase,
                            )
                        },
                        checked = forceIban.value,
                        placement = Placement.END,
                        onCheckedChange = { forceIban.value = it },
                    )

                    Spacer(
                        modifier = Modifier.height(48.dp),
                    )

                    // checked is true only for ASSET. Switching on writes ASSET and switching off
                    // writes DEFAULT, so any other currency value shows as off and becomes DEFAULT
                    // only after two toggles.
                    BoleroSwitch(
                        modifier = Modifier.fillMaxWidth(1f),
                        content = {
                            Text(
                                text = stringResource(R.string.settings_page_multi_currency_warning_label),
                                style = BoleroTheme.typography.emphasis.body,
                            )
                        },
                        checked = defaultCurrency.value == PositionPersonalisation.Currency.ASSET,
                        placement = Placement.END,
                        onCheckedChange = {
                            defaultCurrency.value = if (it) {
                                PositionPersonalisation.Currency.ASSET
                            } else {
                                PositionPersonalisation.Currency.DEFAULT
                            }
                        },
                    )

                    Spacer(
                        modifier = Modifier.height(8.dp),
                    )

                    Text(
                        modifier = Modifier.fillMaxWidth(1f),
                        text = stringResource(R.string.settings_page_multi_currency_description_label),
                        style = BoleroTheme.typography.description,
                    )

                    Spacer(
                        modifier = Modifier.height(24.dp),
                    )

                    // Maps the two settings to a pair of a drawable and a content-description
                    // resource. For example, forceIban true with ASSET picks positions_iban_asset.
                    // All four branches share the same description string, and a currency other
                    // than DEFAULT or ASSET matches no branch and yields null.
                    val image = when {
                        !forceIban.value && defaultCurrency.value == PositionPersonalisation.Currency.DEFAULT -> R.drawable.positions_show_default to R.string.bolero_no_image_desc
                        !forceIban.value && defaultCurrency.value == PositionPersonalisation.Currency.ASSET -> R.drawable.positions_show_asset to R.string.bolero_no_image_desc
                        forceIban.value && defaultCurrency.value == PositionPersonalisation.Currency.DEFAULT -> R.drawable.positions_iban_default to R.string.bolero_no_image_desc
                        forceIban.value && defaultCurrency.value == PositionPersonalisation.Currency.ASSET -> R.drawable.positions_iban_asset to R.string.bolero_no_image_desc
                        else -> null
                    }

                    // When the pair is null, the Image is skipped and only the surrounding spacers
                    // remain.
                    if (image != null) {
                        // The 356dp minimum height reserves room for the preview, and because
                        // heightIn sets only a minimum, FillWidth scaling can make the image
                        // taller when the width calls for it.
                        Image(
                            painter = painterResource(image.first),
                            contentDescription = stringResource(image.second),
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .heightIn(min = 356.dp)
                                .padding(horizontal = 8.dp),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                    // This trailing gap lets the end of the scrolled content move above the save
                    // button that floats over the Column.
                    Spacer(
                        modifier = Modifier.height(48.dp),
                    )
                }
                // On click, the handler reads the local values as they are at that moment and
                // passes them to the view model as one SaveSettings event. It does nothing else.
                BoleroFloatingActionButton(
                    fabType = BoleroFabType.Text(
                        buttonType = BoleroButtonType.PRIMARY,
                        text = stringResource(R.string.generic_save_settings_button),
                        badge = null,
                    ),
                    modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter),
                    onFabClicked = {
                        viewModel.onEvent(
                            PersonalizePositionsEvent.SaveSettings(
                                forceIban = forceIban.value,
                                defaultCurrency = defaultCurrency.value,
                            ),
                        )
                    },
                )
            }
        }

        is NetworkDataState.Loading -> {
            // Loading and error add a further 16dp padding inside the caller's contentPadding.
            loadingState(
                modifier = Modifier.fillMaxSize().padding(contentPadding).padding(16.dp),
            )
        }

        is NetworkDataState.Error -> {
            // The error object draws itself through its showErrorStateComponent extension and gets
            // the same modifier chain as the loading state.
            state.error.showErrorStateComponent(
                modifier = Modifier.fillMaxSize().padding(contentPadding).padding(16.dp),
            )
        }
    }
}
