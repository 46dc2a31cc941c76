package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.ui.graphics.Color
import com.mikepenz.aboutlibraries.ui.compose.ChipColors
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors

class AboutLibsLibraryColors(
    val colorOne: Long,
    val colorTwo: Long,
    val colorThree: Long,
    val colorFour: Long,
) : LibraryColors {
    /**
     * colorFour backs both the content and the dialog button. The other three colors each back a
     * single member; every chip shows colorTwo on colorOne.
     */
    override val backgroundColor = Color(colorThree.toULong())
    override val contentColor = Color(colorFour.toULong())
    private val chipColors = object : ChipColors {
        override val containerColor = Color(colorTwo.toULong())
        override val contentColor = Color(colorOne.toULong())
    }
    override val versionChipColors: ChipColors = chipColors
    override val licenseChipColors: ChipColors = chipColors
    override val fundingChipColors: ChipColors = chipColors
    override val dialogConfirmButtonColor = Color(colorFour.toULong())
}
