package com.elrodor.bolero.ui.screen.main.settings

import com.mikepenz.aboutlibraries.ui.compose.LibraryColors

class AboutLibsLibraryColors(
    val colorOne: Long,
    val colorTwo: Long,
    val colorThree: Long,
    val colorFour: Long,
) : LibraryColors {
    /**
     * colorFour backs both b() and e(). The other three colors each back a single member.
     */
    override fun a() = colorThree
    override fun b() = colorFour
    override fun c() = colorTwo
    override fun d() = colorOne
    override fun e() = colorFour
}
