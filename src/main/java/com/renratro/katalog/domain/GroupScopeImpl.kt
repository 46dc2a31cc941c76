package com.renratro.katalog.domain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.renratro.katalog.dsl.GroupScope

/**
 * Collects the entries of one group in the order they are added. A nested group is built at once
 * by running its builder on a fresh scope.
 */
class GroupScopeImpl : GroupScope {
    private val items = mutableListOf<KatalogItem>()

    /** Adds a component sample. */
    fun a(name: String, content: Function2<Composer, Int, *>) {
        items += KatalogItem.Component(name, content)
    }

    /** Adds a nested group built by [builder]. */
    fun d(name: String, builder: (GroupScope) -> Unit) {
        val scope = GroupScopeImpl()
        builder(scope)
        items += KatalogItem.Group(name, scope.c())
    }

    /** The entries added so far. */
    fun c(): List<KatalogItem> = items.toList()

    override fun group(name: String, builder: GroupScope.() -> Unit) = d(name, builder)

    override fun screen(name: String, content: @Composable () -> Unit) {
        items += KatalogItem.Screen(name, content)
    }
}
