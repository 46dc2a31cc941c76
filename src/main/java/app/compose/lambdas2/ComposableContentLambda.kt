/*
 * Packs the arguments for one of three composables into a Function2 over Composer and Int, so the
 * call can be stored and run later. invoke picks the target by kind and passes it the stored
 * fields plus the composer it receives. The extraA field holds either bottom padding or a
 * description, and which one it holds depends on the constructor used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambdas2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContentScrollableHeader
import com.elrodor.bolero.ui.screen.main.settings.component.SettingsBlock

/**
 * The fields are shared across targets. expanded becomes actionsEnabled for the slide-in targets
 * but showHorizontalPadding for the settings block, and onCloseButtonClicked becomes
 * onBlockClicked there.
 */
class ComposableContentLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val title: String,
    private val onCloseButtonClicked: () -> Unit,
    private val expanded: Boolean,
    private val extraA: Any,
    private val content: ComposableLambda,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Always sets kind to 2, so the description stored in extraA reaches the else branch of
     * invoke, which casts it back to String.
     */
    constructor(
        modifier: Modifier,
        title: String,
        description: String,
        expanded: Boolean,
        contentBlock: ComposableLambda,
        onCloseButtonClicked: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(2, modifier, title, onCloseButtonClicked, expanded, description, contentBlock, changedFlags, defaultFlags)

    /**
     * Stores bottomPadding in extraA, which kinds 0 and 1 cast back to PaddingValues.
     */
    constructor(
        modifier: Modifier,
        title: String,
        onCloseButtonClicked: () -> Unit,
        expanded: Boolean,
        bottomPadding: PaddingValues,
        contentBlock: ComposableLambda,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : this(kind, modifier, title, onCloseButtonClicked, expanded, bottomPadding, contentBlock, changedFlags, defaultFlags)

    /**
     * Each branch ORs bit 0 into changedFlags and runs the result through updateChangedFlags
     * before passing it on as changed. For example, changedFlags 6 becomes 7 before that call.
     */
    override fun invoke(composer: Composer, token: Int) {
        when (kind) {
            0 -> SlideInContent(
                modifier = modifier,
                title = title,
                onCloseButtonClicked = onCloseButtonClicked,
                actionsEnabled = expanded,
                bottomPadding = extraA as PaddingValues,
                content = content,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
                defaultFlags = defaultFlags
            )
            1 -> SlideInContentScrollableHeader(
                modifier = modifier,
                title = title,
                onCloseButtonClicked = onCloseButtonClicked,
                actionsEnabled = expanded,
                bottomPadding = extraA as PaddingValues,
                content = content,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
                defaultFlags = defaultFlags
            )
            else -> SettingsBlock(
                modifier = modifier,
                text = title,
                description = extraA as String,
                showHorizontalPadding = expanded,
                content = content,
                onBlockClicked = onCloseButtonClicked,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
                defaultFlags = defaultFlags
            )
        }
    }
}
