/*
 * Carries the model, corner radius, description and content scale that BoleroImage hands to its
 * loader. Equality covers all four fields, so two instances built from the same inputs compare
 * equal.
 */
package com.elrodor.bolero.ui.component.common.image

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ImageParameters(
    val model: Any?,
    val cornerRadius: Dp,
    val contentDescription: String?,
    val contentScale: ContentScale,
) {
    /**
     * Leaves the corners square: cornerRadius is 0.dp, so the clip in BoleroImage does no
     * rounding.
     */
    constructor(
        model: Any?,
        contentDescription: String?,
        contentScale: ContentScale,
    ) : this(
        model = model,
        cornerRadius = 0.dp,
        contentDescription = contentDescription,
        contentScale = contentScale
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageParameters) return false

        // model is compared with its own equals, so two instances match only as far as the model's
        // type defines equality.
        if (model != other.model) return false
        if (cornerRadius != other.cornerRadius) return false
        if (contentDescription != other.contentDescription) return false
        if (contentScale != other.contentScale) return false

        return true
    }

    override fun hashCode(): Int {
        // A null model or description adds 0. Each step multiplies by 31 before adding the next
        // field, using the same fields that equals checks, so equal instances hash alike.
        var result = model?.hashCode() ?: 0
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + contentScale.hashCode()
        return result
    }


    override fun toString(): String {
        return "ImageParameters(model=$model, cornerRadius=$cornerRadius, contentDescription=$contentDescription, contentScale=$contentScale)"
    }

}
