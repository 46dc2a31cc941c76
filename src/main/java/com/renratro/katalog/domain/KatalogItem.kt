package com.renratro.katalog.domain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * One entry of the catalog tree: a component sample, a full-screen sample or a group of entries.
 */
sealed class KatalogItem(val name: String) {
    class Component(name: String, val content: Function2<Composer, Int, *>) : KatalogItem(name)

    class Screen(name: String, val content: @Composable () -> Unit) : KatalogItem(name)

    class Group(name: String, val items: List<KatalogItem>) : KatalogItem(name)
}
