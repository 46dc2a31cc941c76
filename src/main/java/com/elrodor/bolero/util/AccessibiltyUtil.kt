/*
 * Helpers for making Compose text and touch targets accessible. They cap a text style's font-scale
 * growth, read the touch-exploration and large-font settings, and turn a string's annotations into
 * custom accessibility actions. The actions read the tag and item that
 * AnnotationUtil.toAnnotatedString stores for each non-icon Annotation span.
 */
package com.elrodor.bolero.util

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.AnnotationType

/**
 * Takes the font scale from the current LocalDensity, so the result follows the system font
 * setting on each recomposition.
 */
@Composable
fun TextStyle.rememberScaledTextStyle(clampFontScale: Float): TextStyle {
    return scaleTextStyle(LocalDensity.current.fontScale, clampFontScale)
}

/**
 * A missing AccessibilityManager counts as disabled. The value is read again on each
 * recomposition, and nothing here listens for the setting changing.
 */
@Composable
fun isTouchExplorationEnabledCompose(): Boolean {
    return rememberUpdatedState(
        LocalContext.current.getSystemService(AccessibilityManager::class.java)?.isTouchExplorationEnabled == true
    ).value
}

/**
 * A font scale of 1.3 or more counts as large. For example, 1.3 returns true and 1.25 returns
 * false.
 */
@Composable
fun isLargeFontScale(): Boolean {
    return LocalDensity.current.fontScale >= 1.3f
}

/**
 * Compose multiplies sp sizes by fontScale when it draws, so the size is first divided by
 * fontScale and then multiplied by the clamp. Example: 16sp at scale 2.0 with clamp 1.5 gives 16 /
 * 2 × 1.5 = 12sp, which draws like 16sp at 1.5.
 */
fun TextStyle.scaleTextStyle(fontScale: Float, clampFontScale: Float): TextStyle {
    return when {
        fontScale > clampFontScale -> {
            val actualFontSize = fontSize / fontScale
            copy(
                fontSize = actualFontSize * clampFontScale
            )
        }
        else -> this
    }
}

/**
 * Builds one custom action per string annotation. Url and Tel get their own labels. Every other
 * tag falls back to the link label and passes the whole string to onAnnotatedTextClick.
 */
fun AnnotatedString.buildAccessibilityActions(
    callback: AnnotatedTextClickCallback,
    resources: BoleroResources
): ArrayList<CustomAccessibilityAction> {
    val summaryActions = arrayListOf<CustomAccessibilityAction>()

    // Adds one action per string annotation, in the order getStringAnnotations returns them. A
    // string with no annotations yields an empty list.
    getStringAnnotations(0, length).mapTo(summaryActions) { annotation ->
        val annotationText = text.substring(
            startIndex = annotation.start,
            endIndex = annotation.end
        )
        val type = AnnotationType.fromTag(annotation.tag)
        when (type) {
            AnnotationType.Url -> {
                resources.getFormattedString(
                    R.string.icechat_contentdescription_link,
                    annotationText
                ) to {
                    // The annotation's item, such as the stored link or number, goes to the
                    // callback, not the visible text.
                    callback.onLinkClick(annotation.item)
                }
            }
            AnnotationType.Tel -> {
                resources.getFormattedString(
                    R.string.icechat_contentdescription_phonenumber,
                    annotationText
                ) to {
                    callback.onLinkClick(annotation.item)
                }
            }
            else -> {
                resources.getFormattedString(
                    R.string.icechat_contentdescription_link,
                    annotationText
                ) to {
                    // Inside this plain lambda, this is the receiver AnnotatedString, not the
                    // annotation.
                    callback.onAnnotatedTextClick(this)
                }
            }
        }.let { (description, action) ->
            CustomAccessibilityAction(
                label = description,
                action = {
                    action()
                    true
                }
            )
        }
    }
    return summaryActions
}
