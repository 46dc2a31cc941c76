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
    fun compose(name: String, content: Function2<Composer, Int, *>) {
        items += KatalogItem.Component(name, content)
    }

    /** Adds a component sample that [sample] hands out (a sample object made on the spot). */
    fun compose(name: String, sample: () -> Function2<Composer, Int, *>) {
        compose(name, sample())
    }

    /** Adds a nested group built by a builder whose result is not used. */
    @JvmName("groupAny")
    fun group(name: String, builder: (GroupScope) -> Any?) {
        group(name, fun GroupScope.() { builder(this) })
    }

    /** Adds a nested group built by [builder]. */
    override fun group(name: String, builder: GroupScope.() -> Unit) {
        val scope = GroupScopeImpl()
        builder(scope)
        items += KatalogItem.Group(name, scope.c())
    }

    /** The entries added so far. */
    fun c(): List<KatalogItem> = items.toList()

    override fun screen(name: String, content: @Composable () -> Unit) {
        items += KatalogItem.Screen(name, content)
    }
}
