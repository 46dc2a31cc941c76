/*
 * Builds the catalog tree by registering named groups and screens on the given GroupScope. Each
 * group lambda calls a catalog function that adds its own entries. The Assets group first reads
 * all public fields of the generated R.drawable class once, then shares that array between the
 * illustration and icon catalogs.
 */
package com.elrodor.bolero.ui.catalog

import com.elrodor.bolero.R
import com.renratro.katalog.dsl.GroupScope

object KatalogBuilder {
    @JvmStatic
    fun buildCatalog(
        scope: GroupScope,
    ) {
        with(scope) {
            group("Assets") {
                // Drawable resources are listed through reflection
                val fields = R.drawable::class.java.fields
                // The same fields array goes to both catalogs, so the reflective lookup runs once
                // per build and each catalog receives every drawable field.
                group("Illustrations") { IllustrationCatalog(fields) }
                group("Icons") { IconCatalog(fields) }
            }
            group("Badges") { BadgeCatalog() }
            group("Buttons") { ButtonCatalog() }
            group("Blueprints") { BlueprintCatalog() }
            group("Chips") { ChipCatalog() }
            group("Components") { ComponentCatalog() }
            group("Contextual message") { ContextualMessageCatalog() }
            group("Charts") { ChartsCatalog() }
            group("Groups") { GroupsCatalog() }
            group("Layouts") { LayoutCatalog() }
            group("List items") { ListItemCatalog() }
            group("Input") { InputCatalog() }
            group("Patterns") { PatternCatalog() }
            group("Selectors") { SelectorCatalog() }
            group("Sliders") { SliderCatalog() }
            group("Stamp") { StampCatalog() }
            // Text nests one level deeper, with three subgroups under it.
            group("Text") {
                group("Mapping") { text_Mapping() }
                group("Gilroy") { text_Gilroy() }
                group("Bolero MG") { text_BoleroMG() }
            }
            group("Templates") { TemplateCatalog() }
            group("Upload") { UploadCatalog() }
            // From here on, each entry is registered as a single screen rather than a group.
            screen("Nudge") { NudgeCatalog() }
            screen("Top bar") { TopBarCatalog() }
            screen("Bottom navigation") { BottomNavigationCatalog() }
            screen("Pager") { PagerCatalog() }
            screen("Tabs") { TabsCatalog() }
            screen("Progress") { ProgressCatalog() }
            screen("Image (coil)") { CoilImageCatalog() }
        }
    }
}
