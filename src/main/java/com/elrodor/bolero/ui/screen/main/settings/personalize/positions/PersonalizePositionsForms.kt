package com.elrodor.bolero.ui.screen.main.settings.personalize.positions

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.switch_.BoleroSwitch
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch

/** The settings pages that have their own titled header. */
sealed class BoleroPage(@StringRes val title: Int) {
    /** Personalising how the portfolio's positions are shown. */
    class Personalise : BoleroPage(R.string.personalize_positions_title)
}

/** What the positions screen asks of its view model. */
sealed class PersonalizePositionsEvent {
    /** Store the IBAN flag and the currency the positions' values are shown in, then leave. */
    data class SaveSettings(
        val forceIban: Boolean,
        val defaultCurrency: PositionPersonalisation.Currency,
    ) : PersonalizePositionsEvent()
}

/** Handles the screen's [event]; saving runs in the view model's scope. */
fun PersonalizePositionsViewModel.onEvent(event: PersonalizePositionsEvent) {
    when (event) {
        is PersonalizePositionsEvent.SaveSettings -> viewModelScope.launch {
            // Forcing the IBAN means the positions show no instrument logos.
            storeSettings(PositionPersonalisation(showLogos = !event.forceIban, positionValueCurrency = event.defaultCurrency))
        }
    }
}

/** The IBAN flag of the stored settings: set when the positions show no logos. */
internal val PositionPersonalisation.first: Boolean
    get() = !showLogos

/** The currency the positions' values are shown in. */
internal val PositionPersonalisation.second: PositionPersonalisation.Currency
    get() = positionValueCurrency

/** The theme's colours under the name this screen reads them by. */
internal val BoleroTheme.color: BoleroColors
    @Composable get() = colors

/** The colour of plain text. */
internal val BoleroColors.textBase: Color
    get() = textPrimary

/** A text in [style] drawn in [color]. */
@Composable
internal fun Text(modifier: Modifier = Modifier, text: String, style: TextStyle, color: Color) =
    Text(modifier = modifier, text = text, style = style.copy(color = color))

/** A switch row whose change callback is named [onCheckedChange]. */
@Composable
internal fun BoleroSwitch(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    checked: Boolean,
    placement: Placement = Placement.END,
    onCheckedChange: (Boolean) -> Unit,
) = BoleroSwitch(modifier = modifier, content = content, checked = checked, placement = placement, onCheckChange = onCheckedChange)

/** The floating button with its type named [fabType] and its click [onFabClicked]. */
@Composable
internal fun BoleroFloatingActionButton(
    fabType: BoleroFabType,
    modifier: Modifier = Modifier,
    onFabClicked: () -> Unit,
) = BoleroFloatingActionButton(modifier = modifier, type = fabType, onClick = onFabClicked)

/** The header of a settings [page]: its title, [body] below it, and a back button. */
@Composable
internal fun ContactHeaderContent(
    controls: ScreenControls,
    page: BoleroPage,
    body: @Composable () -> Unit,
) = BoleroHeaderWithTitle(
    title = stringResource(page.title),
    bottomContent = body,
    onBackButtonClicked = { controls.navController.popBackStack() },
)

/**
 * The positions screen's scaffold: [topBarWrapper] draws the header around the screen's header body
 * (the positions info text), [content] fills the rest.
 */
@Composable
internal fun BoleroScaffold(
    topBarWrapper: @Composable (body: @Composable () -> Unit) -> Unit,
    content: @Composable () -> Unit,
) = BoleroScaffold(
    topBar = { topBarWrapper { PersonalizePositionsTextContent.INSTANCE.invoke(currentComposer, 0) } },
) { padding ->
    Box(modifier = Modifier.padding(padding)) { content() }
}

/** The positions content filling the space the scaffold leaves it. */
@Composable
internal fun PersonalizePositionsContent(model: PersonalizePositionsViewModel, scrollState: ScrollState) =
    PersonalizePositionsContent(viewModel = model, scrollState = scrollState, contentPadding = PaddingValues())

/** The error state of this [BoleroServiceError], filling [modifier]. */
@Composable
internal fun BoleroServiceError?.showErrorStateComponent(modifier: Modifier) =
    com.elrodor.bolero.ui.component.common.states.showErrorStateComponent(error = this, modifier = modifier)
