package com.elrodor.bolero.ui.catalog

import com.renratro.katalog.domain.GroupScopeImpl
import com.renratro.katalog.domain.KatalogItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The component catalog that BoleroApp registers builds every group: the
 * builder fills a scope with every group, nested groups built at once with their samples.
 */
class KatalogBuilderTest {

    private fun List<KatalogItem>.group(name: String): KatalogItem.Group =
        single { it.name == name } as KatalogItem.Group

    @Test
    fun buildsEveryGroupWithItsSamples() {
        val scope = GroupScopeImpl()
        KatalogBuilder.buildCatalog(scope)
        val items = scope.c()

        assertEquals(
            listOf(
                "Assets", "Badges", "Buttons", "Blueprints", "Chips", "Components", "Contextual message",
                "Charts", "Groups", "Layouts", "List items", "Input", "Patterns", "Selectors", "Sliders",
                "Stamp", "Text", "Templates", "Upload", "Nudge", "Top bar", "Bottom navigation", "Pager",
                "Tabs", "Progress", "Image (coil)",
            ),
            items.map { it.name },
        )
        // The single screens are screens, every other entry a group.
        assertTrue(items.takeLast(7).all { it is KatalogItem.Screen })
        assertTrue(items.dropLast(7).all { it is KatalogItem.Group })

        val buttons = items.group("Buttons").items
        assertEquals(
            listOf("Buttons(Primary/Secondary/Tertiary", "Buttons - Action", "Buttons - Ghost", "Buttons - Mini", "Buttons - Fab"),
            buttons.map { it.name },
        )
        assertEquals(14, buttons.group("Buttons(Primary/Secondary/Tertiary").items.size)
        assertEquals(16, buttons.group("Buttons - Fab").items.size)

        // Nested groups of nested groups are built too, each sample a component entry.
        val input = items.group("Input").items
        val pins = input.group("Input - Pin").items
        assertEquals(4, pins.size)
        assertTrue(pins.all { it is KatalogItem.Component })

        val text = items.group("Text").items
        assertEquals(listOf("Mapping", "Gilroy", "Bolero MG"), text.map { it.name })
        assertEquals(11, text.group("Mapping").items.size)
        assertEquals(listOf("ExtraLargeBold", "LargeBold", "MediumBold", "NormalBold"), text.group("Gilroy").items.map { it.name })
        assertEquals(listOf("Medium", "Normal", "Small", "ExtraSmall", "ExtraSmallLight"), text.group("Bolero MG").items.map { it.name })

        // The asset groups list the drawables by prefix, one screen each.
        val assets = items.group("Assets").items
        val icons = assets.group("Icons").items
        val illustrations = assets.group("Illustrations").items
        assertTrue(icons.isNotEmpty())
        assertTrue(icons.all { it.name.startsWith("ic_") && it is KatalogItem.Screen })
        assertTrue(illustrations.all { it.name.startsWith("il_") })
    }
}
