package com.elrodor.bolero.ui.screen.main.settings.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.elrodor.bolero.ui.screen.ScreenControls

/** The header lambda class of the contact and settings screens, reached under another name. */
private typealias ContactHeaderLambda = com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent

/** Kind of [ContactHeaderLambda] that falls to its default branch: the menu-bar header going back. */
private const val DEFAULT_HEADER_KIND = -1

/**
 * The header of a contact or settings screen as the screens call it: [caseIndex] picks the title and
 * the action as [ContactHeaderLambda] does; without one the default header is drawn. The kind is
 * nullable so that a positional (controls, Int) call still builds the lambda class itself.
 */
@Composable
fun ContactHeaderContent(
    controls: ScreenControls,
    caseIndex: Int? = null,
) {
    val kind = caseIndex ?: DEFAULT_HEADER_KIND
    val header = remember(controls, kind) { ContactHeaderLambda(controls, kind) }
    header.invoke(currentComposer, 0)
}

/** The default header under the parameter name some screens use. */
@Composable
fun ContactHeaderContent(screenControls: ScreenControls) {
    ContactHeaderContent(controls = screenControls, caseIndex = DEFAULT_HEADER_KIND)
}
