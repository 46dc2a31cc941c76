package com.renratro.katalog.dsl

import androidx.compose.runtime.Composable

/**
 * Builds one level of the catalog: nested groups and full-screen entries.
 */
interface GroupScope {
    fun group(name: String, builder: GroupScope.() -> Unit)

    fun screen(name: String, content: @Composable () -> Unit)
}
