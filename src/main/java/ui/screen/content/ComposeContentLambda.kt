/*
 * Packs the arguments of one of four composables (an alert row, a switch, a PDF screen or a
 * web-view screen) into one function object so that Compose can call that composable again with
 * the same arguments. Each public constructor fixes a `kind` and places its arguments into the
 * shared untyped slots. `invoke` then reads `kind`, casts each slot back to the type that
 * constructor stored, and makes the call with the composer it is handed. The file-level
 * suppression lets the code reference members that are not normally visible from outside their
 * module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.screen.content

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.component.common.switch_.BoleroSwitchInternal
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component.alertRow
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.shared.pdf.PdfScreen
import com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel
import com.elrodor.bolero.ui.screen.shared.webview.WebViewScreen

/**
 * Restart lambda that calls one of several composables again with the captured arguments.
 * [kind] selects the composable; [changed] carries the caller's change flags.
 */
class ComposeContentLambda private constructor(
    val kind: Int,
    val titleOrModifier: Any?,
    val firstFlag: Boolean,
    val urlOrHandler: Any?,
    val controlsOrContent: Any?,
    val secondFlag: Boolean,
    val payload: Any?,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Creates kind 1, the switch: `modifier` goes to `titleOrModifier`, `checked` to `firstFlag`,
     * the callback to `urlOrHandler`, the thumb content to `controlsOrContent`, `enabled` to
     * `secondFlag` and the interaction source to `payload`; the private primary constructor keeps
     * `kind` tied to one of these slot layouts.
     */
    constructor(
        modifier: Modifier,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        thumbContent: (@Composable () -> Unit)?,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        changed: Int,
    ) : this(1, modifier, checked, onCheckedChange, thumbContent, enabled, interactionSource, changed)

    /**
     * Creates kind 2, where the title and the URL take the text slots, the controls take
     * `controlsOrContent` and the view model takes `payload`.
     */
    constructor(
        controls: ScreenControls,
        viewModel: PdfViewModel,
        title: String,
        url: String,
        firstFlag: Boolean,
        secondFlag: Boolean,
        changed: Int,
    ) : this(2, title, firstFlag, url, controls, secondFlag, viewModel, changed)

    /**
     * Creates kind 3, which has the same layout as kind 2 except that the web-view destination
     * sits in `payload`.
     */
    constructor(
        controls: ScreenControls,
        title: String,
        url: String,
        firstFlag: Boolean,
        secondFlag: Boolean,
        destination: SharedDestination.WebView,
        changed: Int,
    ) : this(3, title, firstFlag, url, controls, secondFlag, destination, changed)

    /**
     * Creates kind 0: the three texts fill `titleOrModifier`, `urlOrHandler` and
     * `controlsOrContent` in that order, and `onClick` goes to `payload`.
     */
    constructor(
        primaryText: String,
        secondaryText: String,
        tertiaryText: String,
        firstFlag: Boolean,
        secondFlag: Boolean,
        onClick: () -> Unit,
        changed: Int,
    ) : this(0, primaryText, firstFlag, secondaryText, tertiaryText, secondFlag, onClick, changed)

    /**
     * The casts succeed only because each branch reads the slots in the order its constructor
     * filled them, so changing a slot in one place without the other throws `ClassCastException`
     * when the composable is called again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // Every branch passes `changed or 1`, which sets bit 0 of the caller's flags before
        // `updateChangedFlags` runs; for example 4 becomes 5.
        when (kind) {
            0 -> alertRow(
                titleOrModifier as String,
                urlOrHandler as String,
                controlsOrContent as String,
                firstFlag,
                secondFlag,
                payload as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            1 -> BoleroSwitchInternal(
                titleOrModifier as Modifier,
                firstFlag,
                urlOrHandler as ((Boolean) -> Unit)?,
                controlsOrContent as (@Composable () -> Unit)?,
                secondFlag,
                payload as MutableInteractionSource?,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Kind 2 passes the view model second even though it is stored in `payload`, which
            // matches the order of `PdfScreen`'s parameters.
            2 -> PdfScreen(
                controlsOrContent as ScreenControls,
                payload as PdfViewModel,
                titleOrModifier as String,
                urlOrHandler as String,
                firstFlag,
                secondFlag,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> WebViewScreen(
                controlsOrContent as ScreenControls,
                titleOrModifier as String,
                urlOrHandler as String,
                firstFlag,
                secondFlag,
                payload as SharedDestination.WebView,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
