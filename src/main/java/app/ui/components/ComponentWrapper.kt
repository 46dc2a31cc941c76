package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.component.common.nudge.NudgeContent
import com.elrodor.bolero.ui.component.common.sourcedisplay.sourceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigation
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthenticationMethodsScreen
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState

/**
 * The same fields hold different types per kind, so every construction site must match the casts
 * of its branch.
 */
internal class ComponentWrapper(
    private val kind: Int,
    private val modifier: Any,
    private val content: Any?,
    private val style: Any?,
    private val label: Any?,
    private val subLabel: Any?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every kind outside 0–3 renders NudgeContent.
        when(kind) {
            // sourceDisplay takes modifier as its receiver; style holds a composable slot here,
            // not a TextStyle.
            0 /* SourceDisplay */ -> (modifier as Modifier).sourceDisplay(
                content as @Composable () -> Unit,
                label as String,
                subLabel as String,
                style as (@Composable () -> Unit)
            )
            // The Int? cast lets subLabel be null.
            1 /* Stamp */ -> BoleroStamp(
                modifier as Modifier,
                content as (@Composable () -> Unit),
                style as TextStyle,
                label as BoleroStampType,
                subLabel as Int?
            )
            // List is covariant, so List<Nothing> fits whatever element type the callee expects
            2 /* BottomNav */ -> BoleroBottomNavigation(
                modifier as Modifier,
                style as List<Nothing>,
                label as (Any?) -> Unit,
                content as (@Composable () -> Unit),
                subLabel as @Composable (Any?, Any?, Any?) -> Unit
            )
            // Only this branch casts modifier to ScreenControls instead of Modifier; content holds
            // the list and style a String.
            3 /* AuthenticationMethods */ -> AuthenticationMethodsScreen(
                modifier as ScreenControls,
                label as String,
                content as List<Nothing>,
                subLabel as String,
                style as String
            )
            else /* Nudge */ -> NudgeContent(
                modifier as Modifier,
                content as NudgeState,
                style as () -> Unit,
                label as () -> Unit,
                subLabel as @Composable (Any?) -> Unit
            )
        }
    }
}

/** The source display on this modifier; [avatar] is the leading picture and [content] the trailing one. */
@Composable
private fun Modifier.sourceDisplay(
    avatar: @Composable () -> Unit,
    label: String,
    subLabel: String,
    content: @Composable () -> Unit,
) = com.elrodor.bolero.ui.component.common.sourcedisplay.sourceDisplay(this, avatar, label, subLabel, content)

/** The stamp whose [text] is held as a composable lambda that gives the stamp's text. */
@Composable
private fun BoleroStamp(
    modifier: Modifier,
    text: @Composable () -> Unit,
    style: TextStyle,
    type: BoleroStampType,
    icon: Int?,
) = com.elrodor.bolero.ui.component.common.stamp.BoleroStamp(
    modifier = modifier,
    text = {
        @Suppress("UNCHECKED_CAST")
        (text as (androidx.compose.runtime.Composer, Int) -> String).invoke(androidx.compose.runtime.currentComposer, 1)
    },
    style = style,
    type = type,
    icon = icon,
)

/**
 * The bottom navigation with its selection test held as [isSelected] (a function of the index and
 * the item) and its item container as a compiled composable of the row scope, the item and the
 * item's content.
 */
@Composable
private fun BoleroBottomNavigation(
    modifier: Modifier,
    items: List<Nothing>,
    onMainClick: (Any?) -> Unit,
    isSelected: @Composable () -> Unit,
    itemContainer: @Composable (Any?, Any?, Any?) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val selected = isSelected as (Int, com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem) -> Boolean
    @Suppress("UNCHECKED_CAST")
    val container = itemContainer as Function5<Any?, Any?, Any?, androidx.compose.runtime.Composer, Int, Unit>
    com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigation(
        modifier = modifier,
        items = items,
        onMainClick = onMainClick,
        isSelected = selected,
        itemContainer = { item, itemContent -> container(this, item, itemContent, androidx.compose.runtime.currentComposer, 1) },
    )
}
