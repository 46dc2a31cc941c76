package com.renratro.katalog

import com.renratro.katalog.domain.GroupScopeImpl
import com.renratro.katalog.domain.KatalogContainer
import com.renratro.katalog.domain.KatalogDefinition
import com.renratro.katalog.domain.KatalogItem
import com.renratro.katalog.domain.NotRegisteredException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The catalog container builds its groups from the registered definition, afresh on each build. */
class KatalogContainerTest {

    @After
    fun unregister() {
        KatalogContainer.instance.definition = null
    }

    @Test(expected = NotRegisteredException::class)
    fun buildingBeforeRegisteringFails() {
        KatalogContainer.instance.definition = null
        KatalogContainer.instance.create()
    }

    @Test
    fun buildRunsTheDefinitionOnAFreshScope() {
        var runs = 0
        KatalogContainer.instance.definition = KatalogDefinition(emptyList()) { scope ->
            runs++
            scope.group("Buttons") {
                (this as GroupScopeImpl).compose("Primary") { _, _ -> }
                group("Mini") { screen("Fab") {} }
            }
            scope.screen("Tabs") {}
        }
        val first = KatalogContainer.instance.create()
        val second = KatalogContainer.instance.create()
        assertEquals(2, runs)
        assertEquals(first.items.map { it.name }, second.items.map { it.name })
        assertEquals(listOf("Buttons", "Tabs"), first.items.map { it.name })
        val buttons = first.items[0] as KatalogItem.Group
        assertEquals(listOf("Primary", "Mini"), buttons.items.map { it.name })
        assertTrue(buttons.items[0] is KatalogItem.Component)
        assertTrue((buttons.items[1] as KatalogItem.Group).items.single() is KatalogItem.Screen)
    }
}
