package com.elrodor.bolero.ui.component.common.states

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString

import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/**
 * Chooses which empty-state layout showEmptyState draws. Only description is required; every other
 * field defaults to null, and its part is then left out.
 */
sealed class BoleroEmptyStateComponentType {
    data class Condensed(
        val title: String? = null,
        val description: AnnotatedString,
        val descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback? = null
    ) : BoleroEmptyStateComponentType()

    data class Default(
        @DrawableRes val illustration: Int? = null,
        val title: String? = null,
        val description: AnnotatedString,
        val action: String? = null,
        val actionClickListener: (() -> Unit)? = null,
        val descriptionAnnotatedTextClickCallback: AnnotatedTextClickCallback? = null
    ) : BoleroEmptyStateComponentType()
}
