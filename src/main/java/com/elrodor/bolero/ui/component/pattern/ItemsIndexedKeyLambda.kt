/*
 * Gives the lazy-list key for an index by passing the index and the option at that index to the
 * onKey handler.
 */
package com.elrodor.bolero.ui.component.pattern

import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.ui.component.blueprint.MultiLambdaHandler

internal class ItemsIndexedKeyLambda(
    private val onKey: MultiLambdaHandler,
    private val items: List<PersonalizationOption<*>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = onKey(index, items[index])
}
