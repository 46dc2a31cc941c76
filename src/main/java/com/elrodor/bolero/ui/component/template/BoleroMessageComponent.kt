/*
 * Renders a full-height status screen for a BoleroMessage. BoleroMessage stacks an optional
 * header, a scrollable middle area filled by MessageContent, and an optional bottom bar.
 * MessageContent picks an illustration from the message subtype, then lays out the title,
 * description and extra content. BoleroMessageComponent only forwards its parameters under other
 * names. A single ScrollState created in BoleroMessage is shared by the scrolling middle area and
 * StickyBottomBar.
 */
package com.elrodor.bolero.ui.component.template

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

/**
 * Unlike the other slots, stickyBottom has no default, so direct callers must pass it, if only as
 * null; BoleroMessageComponent supplies null for them.
 */
@Composable
fun BoleroMessage(
    modifier: Modifier,
    message: BoleroMessage,
    vertical: Arrangement.Vertical = Arrangement.Center,
    callback: AnnotatedTextClickCallback? = null,
    header: @Composable (() -> Unit)? = null,
    extra: @Composable (() -> Unit)? = null,
    stickyBottom: @Composable (() -> Unit)?,
) {
    // Remembering the state here lets the same instance drive both the content's verticalScroll
    // and the StickyBottomBar below it.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no header there is no box and no 128dp gap, so the content area starts at the top
        // of the column.
        if (header != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                header()
            }
            Spacer(modifier = Modifier.height(128.dp))
        }
        // The weight gives the content all the height left after the header and bottom bar, so the
        // scroll container gets a bounded height and the bar stays below it.
        val buttonModifier = Modifier.fillMaxWidth().weight(1f, true).verticalScroll(
            scrollState
        )
        // The padding is chained after verticalScroll, so it lies inside the scrolled area and
        // moves with the content.
        MessageContent(
            modifier = buttonModifier.padding(16.dp),
            message,
            vertical,
            callback,
            extra
        )

        // The bar is added only when a slot is given, and it gets the same scrollState as the
        // content area.
        if (stickyBottom != null) {
            StickyBottomBar(
                modifier = Modifier.fillMaxWidth(),
                scrollState = scrollState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
                content = {
                    stickyBottom()
                }
            )
        }
    }
}

/**
 * The vertical arrangement applies only within the weighted, scrollable box the caller passes in
 * as modifier.
 */
@Composable
internal fun MessageContent(
    modifier: Modifier,
    message: BoleroMessage,
    vertical: Arrangement.Vertical,
    callback: AnnotatedTextClickCallback?,
    extra: @Composable (() -> Unit)?
) {
    Column(
        modifier = modifier,
        verticalArrangement = vertical,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The when has no else branch, so it compiles only while these four cases cover every
        // BoleroMessage; a new subtype needs its own drawable here.
        val resource = when (message) {
            is BoleroMessage.Error -> com.elrodor.bolero.ui.resources.R.drawable.il_empty_error
            is BoleroMessage.Info -> com.elrodor.bolero.ui.resources.R.drawable.il_empty_info
            is BoleroMessage.Success -> com.elrodor.bolero.ui.resources.R.drawable.il_empty_success
            is BoleroMessage.Warning -> com.elrodor.bolero.ui.resources.R.drawable.il_empty_warning
        }
        Image(
            painter = painterResource(id = resource),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )

        Spacer(modifier = Modifier.height(48.dp))
        // Copying the title into a local value lets the null check smart-cast it before it is
        // passed on.
        val title = message.title
        if (title != null) {
            // The title and its 16dp spacer appear only when a title is set.
            val annotatedText = AnnotationUtil.rememberAnnotatedString(title)
            AnnotatedText(
                text = annotatedText,
                style = BoleroTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The description is always shown, and only it receives the click callback.
        val annotatedText = AnnotationUtil.rememberAnnotatedString(message.description)
        AnnotatedText(
            text = annotatedText,
            style = BoleroTheme.typography.body,
            clickCallback = callback
        )
        // The 16dp spacer appears only together with extra content.
        if (extra != null) {
            Spacer(modifier = Modifier.height(16.dp))
            extra()
        }

        // The closing 48dp spacer keeps a gap after the last item inside the scrolled area.
        Spacer(modifier = Modifier.height(48.dp))
    }
}

/**
 * The message screen as the screens call it: [content] under the message and [bottomContent]
 * pinned below.
 */
@Composable
fun BoleroMessageComponent(
    modifier: Modifier = Modifier,
    message: BoleroMessage,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    callback: AnnotatedTextClickCallback? = null,
    content: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
) = BoleroMessage(
    modifier = modifier,
    message = message,
    vertical = verticalArrangement,
    callback = callback,
    extra = content,
    stickyBottom = bottomContent,
)
