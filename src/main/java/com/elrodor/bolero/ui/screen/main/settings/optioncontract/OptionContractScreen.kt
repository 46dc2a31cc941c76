/*
 * Renders the option contract settings screen: OptionContractScreen collects the signed flag from
 * its view model, reports an analytics screen event for the current value, and shows one of two
 * bodies inside a scaffold with the contact header. The unsigned body offers a title, linked text
 * and a button that starts contract signing. The signed body shows a title, linked text and links
 * to two documents. Opening links, navigation and resources all go through the shared
 * ScreenControls.
 */
package com.elrodor.bolero.ui.screen.main.settings.optioncontract

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.list.DocumentLink
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

/**
 * Body shown while the contract is unsigned; it fills the available space and scrolls, with the
 * signing button placed after the text and a weighted spacer.
 */
@Composable
fun ContentContractNotSigned(
    modifier: Modifier,
    controls: ScreenControls,
) {
    // Padding comes after verticalScroll in the chain, so it insets the scrolling content and
    // scrolls with it instead of framing the viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(2131822514),
            style = BoleroTheme.typography.title,
        )
        Spacer(Modifier.height(16.dp))
        AnnotatedText(
            text = AnnotationUtil.annotatedStringResource(2131822509),
            style = BoleroTheme.typography.body,
            clickCallback = object : DefaultAnnotatedTextClickCallback() {
                // Taps on links inside the annotated text go to the dialog controller, which
                // receives the tapped URL.
                override fun onUrlClicked(url: String) {
                    controls.dialogController.openUrl(url)
                }
            },
        )
        Spacer(Modifier.height(16.dp))
        // The fixed 16dp gap comes before the weighted spacer, so the button keeps at least that
        // distance from the text.
        Spacer(Modifier.weight(1f))
        BoleroButton(
            type = BoleroButtonType.PRIMARY,
            text = stringResource(2131822511),
            icon = 2131230892,
            iconContentDescription = 2131821079,
            iconPlacement = Placement.END,
            onClick = { controls.openOptionContractSigning() },
        )
    }
}

/**
 * Body shown once the contract is signed; unlike the unsigned body it neither scrolls nor fills
 * the size, and horizontal padding is set on each text rather than on the column, so the document
 * links get the full width.
 */
@Composable
fun ContentContractSigned(
    modifier: Modifier,
    controls: ScreenControls,
) {
    Column(
        modifier = modifier.padding(top = 24.dp, bottom = 16.dp),
    ) {
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(2131822513),
            style = BoleroTheme.typography.title,
        )
        Spacer(Modifier.height(16.dp))
        AnnotatedText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = AnnotationUtil.annotatedStringResource(2131822512),
            style = BoleroTheme.typography.body,
            clickCallback = object : DefaultAnnotatedTextClickCallback() {
                override fun onUrlClicked(url: String) {
                    controls.dialogController.openUrl(url)
                }
            },
        )
        Spacer(Modifier.height(16.dp))
        val resources = controls.resources
        // Each URL is read from resources inside the click lambda, so the value current at tap
        // time is opened.
        DocumentLink(
            text = stringResource(2131822517),
            onClick = { controls.openDocument(resources.optionContractUrl) },
        )
        DocumentLink(
            text = stringResource(2131822515),
            onClick = { controls.openDocument(resources.optionRiskUrl) },
        )
    }
}

@Composable
fun OptionContractScreen(
    controls: ScreenControls,
    model: OptionContractViewModel,
) {
    // Starts from the flow's current value, which is false until the view model's lookup
    // completes, and collects only while the lifecycle is at least STARTED.
    val isOptionContractSigned by model.contractSigned.collectAsStateWithLifecycle()

    // Keyed on the model and the signed value, so this tracks the matching screen again when that
    // value changes.
    LaunchedEffect(model, isOptionContractSigned) {
        controls.analyticsProvider.track(
            if (isOptionContractSigned) {
                AnalyticsScreen.TrackSettingsOptionsSignedScreen()
            } else {
                AnalyticsScreen.TrackSettingsOptionsContractsScreen()
            },
        )
    }

    BoleroScaffold(
        headerContent = { ContactHeaderContent(screenControls = controls) },
    ) {
        // Switches to the other body whenever the collected flag changes.
        if (isOptionContractSigned) {
            ContentContractSigned(Modifier, controls)
        } else {
            ContentContractNotSigned(Modifier, controls)
        }
    }
}
