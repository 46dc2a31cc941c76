/*
 * Draws a sized avatar box clipped to a circle or rounded square, filled with a background colour,
 * with text, an icon or an image layered inside. The first AvatarComponent does all the drawing.
 * The three overloads below only map narrower inputs onto its parameters. Text appears only when
 * there is neither an image nor an icon. An icon and an image can both be drawn, and the image
 * sits on top because the Box places later children above earlier ones.
 */
package com.elrodor.bolero.ui.component.common.avatar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil3.compose.AsyncImage
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * textColor's default depends on image: avatarText when there is none, and white when an image is
 * given. Both the text and the icon tint use it.
 */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.MEDIUM,
    shape: AvatarShape = AvatarShape.CIRCLE,
    image: Any? = null,
    @DrawableRes icon: Int? = null,
    contentDescription: String? = null,
    backgroundColor: Color = BoleroTheme.colors.avatarBackground,
    textColor: Color = if (image == null) BoleroTheme.colors.avatarText else Color.White,
    iconDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // The clip comes before the background, so the background colour is also cut to the circle or
    // rounded square. The semantics label is the fixed string "AvatarComponent", whatever
    // contentDescription holds.
    Box(
        modifier = modifier
            .size(size.dimension)
            .clip(
                shape = when (shape) {
                    AvatarShape.CIRCLE -> CircleShape
                    AvatarShape.SQUARED -> RoundedCornerShape(size.cornerRadius)
                }
            )
            .background(color = backgroundColor)
            .semantics {
                this.contentDescription = "AvatarComponent"
            },
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is shown here as visible text, not read as an accessibility label.
        // For example, image null, icon null and "AB" gives a box showing "AB". Any image or icon
        // hides the text.
        if (image == null && icon == null && contentDescription != null)
            Text(text = contentDescription, style = BoleroTheme.typography.textStyles.h5.copy(color = textColor))

        // The icon fills the box minus size.iconPadding on each side and takes textColor as its
        // tint.
        if (icon != null)
            Icon(
                painter = painterResource(icon),
                contentDescription = iconDescription,
                modifier = Modifier.fillMaxSize().padding(size.iconPadding),
                tint = textColor
            )

        // The image fills the whole box under the chosen contentScale and reuses iconDescription
        // as its accessibility text.
        if (image != null)
            AsyncImage(model = image, contentDescription = iconDescription, modifier = Modifier.fillMaxSize(), contentScale = contentScale)
    }
}

/**
 * An icon avatar whose icon may be missing: [placeHolderIconId] when there is one, otherwise
 * [fallbackIconId].
 */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.MEDIUM,
    shape: AvatarShape = AvatarShape.CIRCLE,
    @DrawableRes placeHolderIconId: Int?,
    @DrawableRes fallbackIconId: Int,
) {
    // The elvis operator always gives a non-null icon, so this overload never shows text and never
    // loads an image.
    AvatarComponent(modifier = modifier, size = size, shape = shape, icon = placeHolderIconId ?: fallbackIconId)
}

/**
 * An avatar from [avatarInput] (an image, or null), showing [textToDisplayPlaceholder] when there
 * is no image.
 */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.MEDIUM,
    avatarShape: AvatarShape,
    avatarInput: Any?,
    textToDisplayPlaceholder: String?,
) {
    // With a null avatarInput and a non-null textToDisplayPlaceholder the text shows. If both are
    // null, only the coloured background remains.
    AvatarComponent(
        modifier = modifier,
        size = size,
        shape = avatarShape,
        image = avatarInput,
        contentDescription = textToDisplayPlaceholder,
    )
}

/** A text avatar showing [stringResource] (a short text such as a step number). */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.MEDIUM,
    shape: AvatarShape = AvatarShape.CIRCLE,
    stringResource: String,
) {
    // No image is passed, so the text takes the default avatarText colour.
    AvatarComponent(modifier = modifier, size = size, shape = shape, contentDescription = stringResource)
}
