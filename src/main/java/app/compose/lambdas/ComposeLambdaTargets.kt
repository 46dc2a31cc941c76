@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.lambdas

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.ComposeCompiled
import app.compose.composeValue
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.screen.main.orders.warnings.OrderNonBlockingWarningState
import androidx.compose.animation.AnimatedContent as animatedContent
import androidx.compose.foundation.Image as image
import androidx.compose.material3.Icon as icon
import androidx.compose.material3.Surface as surface
import com.elrodor.bolero.ui.component.common.button.BoleroButton as boleroButton
import com.elrodor.bolero.ui.component.common.text.Text as boleroText
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader as authHeader
import com.elrodor.bolero.ui.component.layout.slidein.SlideInContainer as slideIn
import com.elrodor.bolero.ui.ext.painterResource as painterOf
import kotlin.collections.joinToString as joinTexts

/*
 * The composables [ComposeLambdaDispatcher] calls, in the compiled form it calls them: the
 * composer and the changed flags after the arguments, then the mask of the parameters left at
 * their defaults (bit n for parameter n). Each runs the composable in the caller's composition.
 */

internal fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
    composeValue(composer) { id.painterOf() }

internal fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier?,
    alignment: Alignment?,
    contentScale: ContentScale?,
    alpha: Float,
    colorFilter: ColorFilter?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier ?: Modifier,
        alignment = alignment ?: Alignment.Center,
        contentScale = contentScale ?: ContentScale.Fit,
        alpha = if (defaults and 32 != 0) 1f else alpha,
        colorFilter = colorFilter,
    )
}

/** A surface of [color] around the compiled [content]; the parameters take their defaults where [defaults] says. */
internal fun Surface(
    modifier: Modifier?,
    shape: Shape?,
    color: Color,
    contentColor: Long,
    tonalElevation: Float,
    shadowElevation: Float,
    border: BorderStroke?,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    val color = if (defaults and 4 != 0) MaterialTheme.colorScheme.surface else color
    surface(
        modifier = modifier ?: Modifier,
        shape = shape ?: RectangleShape,
        color = color,
        contentColor = if (defaults and 8 != 0) contentColorFor(color) else Color(contentColor.toULong()),
        tonalElevation = tonalElevation.dp,
        shadowElevation = shadowElevation.dp,
        border = border,
    ) { ComposeCompiled(content) }
}

/** The slide-in panel around the compiled [content] (a function of the column scope, composer and changed flags). */
internal fun SlideInContainer(content: Any, composer: Composer, changed: Int) = composeWith(composer) {
    slideIn { ComposeCompiled(content, this) }
}

/**
 * The header of an authentication method: the step [icon] (compiled content) in the middle, and
 * the back arrow doing [stepMessage], the method's step back. A [title] (compiled content) takes
 * the icon's place.
 */
internal fun BoleroAuthHeader(
    title: Any?,
    showClose: Boolean,
    icon: Any?,
    onBack: (() -> Unit)?,
    stepMessage: Function0<*>,
    composer: Composer,
    changed: Int,
    mask: Int,
) = composeWith(composer) {
    val middle = title ?: icon
    authHeader(
        title = middle?.let { content -> { ComposeCompiled(content) } },
        onNavigationClick = onBack ?: { stepMessage(); Unit },
    )
}

/** The app's button; bit 6 and 7 of [mask2] leave loading and enabled at their defaults. */
internal fun BoleroButton(
    modifier: Modifier?,
    type: BoleroButtonType,
    text: String,
    icon: Int?,
    trailingIcon: Int?,
    iconEnd: Any?,
    isLoading: Boolean,
    isEnabled: Boolean,
    isInverse: Boolean,
    isSemiInverse: Boolean,
    isOutlined: Any?,
    onClick: Function0<*>,
    composer: Composer,
    changed: Int,
    mask0: Int,
    mask2: Int,
) = composeWith(composer) {
    boleroButton(
        modifier = modifier ?: Modifier,
        type = type,
        text = text,
        leadingIcon = icon,
        trailingIcon = trailingIcon,
        enabled = if (mask2 and 128 != 0) true else isEnabled,
        loading = if (mask2 and 64 != 0) false else isLoading,
        onClick = { onClick() },
    )
}

/** AnimatedContent over [targetState] with the compiled [content] (scope, state, composer, changed). */
internal fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier?,
    transitionSpec: Any?,
    contentAlignment: Alignment?,
    label: String,
    contentKey: Any?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    animatedContent(
        targetState = targetState,
        modifier = modifier ?: Modifier,
        contentAlignment = contentAlignment ?: Alignment.TopStart,
        label = label,
    ) { state -> ComposeCompiled<AnimatedContentScope, S>(content, this, state) }
}

internal fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier?,
    tint: Color,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    icon(painter = painter, contentDescription = contentDescription, modifier = modifier ?: Modifier, tint = if (defaults and 8 != 0) LocalContentColor.current else tint)
}

/** The app's text; bits 3 and 4 of [mask] leave the line limits at their defaults. */
internal fun Text(
    modifier: Modifier?,
    text: String,
    style: TextStyle,
    maxLines: Int,
    minLines: Int,
    fontSize: Any?,
    fontWeight: Any?,
    fontFamily: Any?,
    type: Any?,
    composer: Composer,
    changed: Int,
    mask: Int,
) = composeWith(composer) {
    boleroText(
        modifier = modifier ?: Modifier,
        text = text,
        style = style,
        maxLines = if (mask and 8 != 0) Int.MAX_VALUE else maxLines,
    )
}

/** The resources the confirmation text is read from. */
internal val OrderNonBlockingWarningState.resources get() = boleroResources

/** The warnings the client is asked to acknowledge. */
internal val OrderNonBlockingWarningState.warnings get() = nonBlockingWarnings

/** The labels joined by [transform], a dispatch lambda that gives each label's text. */
internal fun Iterable<String>.joinToString(separator: CharSequence, transform: Function1<Any?, Any?>): String =
    joinTexts(separator) { label -> transform(label) as CharSequence }
