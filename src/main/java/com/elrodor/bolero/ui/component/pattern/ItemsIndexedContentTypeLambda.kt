/*
 * Serves as the content-type function for indexed lazy items and returns null for every index.
 */
package com.elrodor.bolero.ui.component.pattern

import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption

internal class ItemsIndexedContentTypeLambda(
    private val items: List<PersonalizationOption<*>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
