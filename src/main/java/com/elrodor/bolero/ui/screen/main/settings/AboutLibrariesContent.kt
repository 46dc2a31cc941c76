/*
 * Shows the open-source library list inside a full-size box padded by the caller's insets and
 * coloured from the app theme. An anonymous LibraryColors object maps theme colours onto the list
 * background, the text, the dialog button and the three chip kinds, and all three chip kinds share
 * one ChipColors instance. The container then gets those colours, a fixed content padding, a
 * header lambda and a click handler built from the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.OverviewActionHandler
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.mikepenz.aboutlibraries.ui.compose.ChipColors
import com.mikepenz.aboutlibraries.ui.compose.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors

@Composable
fun AboutLibrariesContent(controls: ScreenControls, values: PaddingValues) {
    // The outer padding applies the insets the caller passes in, while the contentPadding below
    // only adds space inside the list itself.
    Box(modifier = Modifier.fillMaxSize().padding(values)) {
        val colors = BoleroTheme.colors

        // Maps the app theme onto the colors used by the library list.
        val libraryColors = object : LibraryColors {
            override val backgroundColor = colors.background
            override val contentColor = colors.content
            val badgeBackgroundColor = colors.background
            val badgeContentColor = colors.badgeContent

            // The version, licence and funding chips are drawn as the badges.
            private val badgeColors = object : ChipColors {
                override val containerColor = badgeBackgroundColor
                override val contentColor = badgeContentColor
            }
            // Because one badgeColors object is reused, changing it recolours the version, licence
            // and funding chips together.
            override val versionChipColors: ChipColors = badgeColors
            override val licenseChipColors: ChipColors = badgeColors
            override val fundingChipColors: ChipColors = badgeColors
            override val dialogConfirmButtonColor = colors.content
        }

        LibrariesContainer(
            contentPadding = PaddingValues(top = 24.dp, bottom = 16.dp),
            colors = libraryColors,
            header = SearchResultsSwitchLambda(4),
            onLibraryClick = OverviewActionHandler(controls, 11)
        )
    }
}
