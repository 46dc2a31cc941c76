/*
 * Renders the settings contact screen: a heading above two tappable tiles that open the phone
 * dialer or the mail app with the white-label support details. ContactScreen logs the screen to
 * analytics, then builds tel: and mailto: URIs from whiteLabelProvider inside click lambdas and
 * hands them to controls.onBrowserActionClicked. ContactLayout picks a row or a column of tiles by
 * orientation. Only the phone tile carries a subtitle in either arrangement.
 */
package com.elrodor.bolero.ui.screen.main.settings.contact

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.action.QuickActionTile
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Only chooses the arrangement; both branches receive the same modifier and callbacks, and leaving
 * orientation at its default of Horizontal gives the side-by-side row.
 */
@Composable
fun ContactLayout(
    modifier: Modifier = Modifier,
    onPhoneClicked: () -> Unit,
    onMailClicked: () -> Unit,
    orientation: Orientation = Orientation.Horizontal,
) {
    when (orientation) {
        Orientation.Vertical -> ContactColumn(modifier, onPhoneClicked, onMailClicked)
        Orientation.Horizontal -> ContactRow(modifier, onPhoneClicked, onMailClicked)
    }
}

@Composable
fun ContactScreen(
    controls: ScreenControls,
    model: ContactViewModel,
) {
    // Read here during composition because the click lambdas run later, outside composition, where
    // a CompositionLocal cannot be read.
    val context = LocalContext.current

    // The constant Unit key makes the event fire once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsContactScreen())
    }

    // The padding handed to content is the scaffold's inner padding; it is applied before the
    // fixed 24dp so the column starts below the top bar.
    BoleroScaffold(
        topBar = { ContactHeaderContent(controls) },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(top = 24.dp, bottom = 24.dp)
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.settings_contact_title),
                    style = BoleroTheme.typography.heading,
                )
                Spacer(Modifier.height(24.dp))
                // No orientation is passed, so the row layout is used; each URI reads the number
                // or address when the tile is tapped, giving for example "tel:" followed directly
                // by the support number.
                ContactLayout(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onPhoneClicked = {
                        controls.onBrowserActionClicked(context, "tel:${controls.whiteLabelProvider.getSupportMobileNumber()}")
                    },
                    onMailClicked = {
                        controls.onBrowserActionClicked(context, "mailto:${controls.whiteLabelProvider.getSupportEmail()}")
                    }
                )
            }
        }
    )
}

// Both tiles share the row height of the taller one.
@Composable
fun ContactRow(
    modifier: Modifier,
    onPhoneClicked: () -> Unit,
    onMailClicked: () -> Unit,
) {
    // IntrinsicSize.Min gives the row a bounded height, so fillMaxHeight on each tile has a real
    // height to fill; weight 1f on both splits the width left after the 16dp spacer evenly.
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        QuickActionTile(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            title = stringResource(R.string.settings_contact_phone_title),
            subtitle = stringResource(R.string.settings_contact_phone_subtitle),
            icon = painterResource(R.drawable.ic_phone),
            onClick = onPhoneClicked,
        )
        Spacer(Modifier.width(16.dp))
        QuickActionTile(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            title = stringResource(R.string.settings_contact_mail_title),
            icon = painterResource(R.drawable.ic_mail),
            onClick = onMailClicked,
        )
    }
}

/**
 * Tiles here are sized differently: the phone tile keeps its own size, while the mail tile is
 * fixed at 200dp wide and at least 60dp tall, so the two widths can differ.
 */
@Composable
fun ContactColumn(
    modifier: Modifier,
    onPhoneClicked: () -> Unit,
    onMailClicked: () -> Unit,
) {
    Column(modifier = modifier) {
        QuickActionTile(
            modifier = Modifier,
            title = stringResource(R.string.settings_contact_phone_title),
            subtitle = stringResource(R.string.settings_contact_phone_subtitle),
            icon = painterResource(R.drawable.ic_phone),
            onClick = onPhoneClicked,
        )
        Spacer(Modifier.height(16.dp))
        QuickActionTile(
            modifier = Modifier.width(200.dp).heightIn(min = 60.dp),
            title = stringResource(R.string.settings_contact_mail_title),
            icon = painterResource(R.drawable.ic_mail),
            onClick = onMailClicked,
        )
    }
}
