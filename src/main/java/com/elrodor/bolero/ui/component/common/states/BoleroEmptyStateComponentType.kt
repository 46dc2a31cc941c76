/*
 * Describes which empty-state layout to render and with what content, and showEmptyState switches
 * on the subclass. Condensed carries only a title, a description and a description click callback.
 * Default adds an optional illustration resource and an action label with its click listener.
 * Every field except description defaults to null, and a null field makes the renderer leave that
 * element out.
 */
package com.elrodor.bolero.ui.component.common.states

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString

import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

sealed class BoleroEmptyStateComponentType {
    data class Condensed(
        val title: String? = null,
        val description: AnnotatedString,
        val descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback? = null
    ) : BoleroEmptyStateComponentType() {
        /** The decompiled callers' form, the mask of the defaulted parameters last. */
        constructor(title: String?, description: AnnotatedString, defaults: Int) : this(title, description)
    }

    /**
     * The parameter order here differs from showDefaultEmptyState's, with the description callback
     * last. Positional callers must follow this class's order.
     */
    data class Default(
        @DrawableRes val illustration: Int? = null,
        val title: String? = null,
        val description: AnnotatedString,
        val action: String? = null,
        val actionClickListener: (() -> Unit)? = null,
        val descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback? = null
    ) : BoleroEmptyStateComponentType() {
        /** The decompiled callers' form, the mask of the defaulted parameters last. */
        constructor(
            illustration: Int?,
            title: String?,
            description: AnnotatedString,
            action: String?,
            actionClickListener: (() -> Unit)?,
            descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback?,
            defaults: Int
        ) : this(illustration, title, description, action, actionClickListener, descriptionAnnotatedTextClickCallback)
    }
}
