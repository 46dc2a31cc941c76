/*
 * Rebuilds a call to one of three components: a radio group, a contextual message or a page part.
 * It uses arguments captured when the lambda was created. Each public constructor picks an id and
 * stores its arguments in the same five loosely typed fields, so a field's name says nothing
 * reliable about what it holds. invoke reads the fields back with casts that must match the
 * constructor that chose the id. The stored flags, not invoke's own changed argument, are
 * forwarded to the component, and the file-level suppression lets the code reference members that
 * would otherwise be reported as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.radio.RadioGroup
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroColors

// Restart lambda: calls the component again with the captured arguments
public class ComponentContentLambda private constructor(
    private val _id: Int,
    private val modifier: Modifier,
    private val entries: Any?,
    private val style: Any?,
    private val hideContacts: Boolean,
    private val animationOffset: Any?,
    private val animationDuration: Any?,
    private val item: Function<*>?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Id 1, contextual message: message is stored in entries, number in style, text in
     * animationOffset, the click callback in animationDuration and onClick in item.
     */
    public constructor(
        modifier: Modifier,
        message: BoleroMessage,
        number: Int?,
        hideContacts: Boolean,
        text: String?,
        clickCallback: AnnotatedTextClickCallback?,
        onClick: Function0<*>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, modifier, message, number, hideContacts, text, clickCallback, onClick, changedFlags, defaultFlags)

    /**
     * Id 2, page part: data is stored in entries, controls in style, padding in animationOffset,
     * colors in animationDuration and onEvent in item. The parameter order differs from the field
     * order, so keep the two aligned by name, not by position.
     */
    public constructor(
        modifier: Modifier,
        controls: ScreenControls,
        padding: PaddingValues?,
        colors: BoleroColors?,
        data: List<*>,
        hideContacts: Boolean,
        onEvent: Function1<*, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(2, modifier, data, controls, hideContacts, padding, colors, onEvent, changedFlags, defaultFlags)

    /**
     * Id 0, radio group: items are stored in entries, selectedItem in style, labelProvider in
     * animationOffset, content in animationDuration and onItemSelected in item. Content and
     * onItemSelected swap places relative to the parameter list.
     */
    public constructor(
        modifier: Modifier,
        items: List<*>,
        selectedItem: Any?,
        hideContacts: Boolean,
        labelProvider: Function3<*, *, *, *>,
        onItemSelected: Function1<*, *>,
        content: Function3<*, *, *, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, modifier, items, selectedItem, hideContacts, labelProvider, content, onItemSelected, changedFlags, defaultFlags)

    /**
     * Any id other than 0 and 1 is treated as the page part, so the id must come from one of the
     * constructors above. Bit 0 of the stored flags is set before updateChangedFlags, so stored
     * flags of 6 are passed on as 7. The default flags pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (_id) {
            0 -> RadioGroup(
                modifier,
                entries as List<*>,
                style,
                hideContacts,
                animationOffset as Function3<*, *, *, *>,
                item as Function1<*, *>,
                animationDuration as Function3<*, *, *, *>?,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            1 -> ContextualMessage(
                modifier,
                entries as BoleroMessage,
                style as Int?,
                hideContacts,
                animationOffset as String?,
                animationDuration as AnnotatedTextClickCallback?,
                item as Function0<*>?,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            else -> BoleroPagePartComponent(
                modifier,
                style as ScreenControls,
                animationOffset as PaddingValues?,
                animationDuration as BoleroColors?,
                entries as List<*>,
                hideContacts,
                item as Function1<*, *>?,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
        }
    }
}
