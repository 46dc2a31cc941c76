package com.elrodor.bolero.ui.catalog

import app.preview.AssetGroupBuilder
import app.preview.CatalogGroupBuilder
import app.preview.MultiActionLambda
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogBadgesKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogBlueprintsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogButtonsKt`
import com.renratro.katalog.domain.GroupScopeImpl
import com.renratro.katalog.dsl.GroupScope
import java.lang.reflect.Field

// The catalog groups that KatalogBuilder registers. Each fills the scope it is called on through the
// group builder that holds its samples; the builder numbers are the ones those builders use.

/** Illustrations: the drawables named "il_...". */
fun GroupScope.IllustrationCatalog(fields: Array<Field>) = AssetGroupBuilder(fields, 0).invoke(this)

/** Icons: the drawables named "ic_...". */
fun GroupScope.IconCatalog(fields: Array<Field>) = AssetGroupBuilder(fields, 1).invoke(this)

// Badges, buttons and blueprints: the entries app.lambdas.CatalogLambda registers as its cases
// 24 to 29, registered here directly so the catalog does not depend on that shared lambda class.

fun GroupScope.BadgeCatalog() {
    val scope = this as GroupScopeImpl
    scope.compose("Badge - Small", `ComposableSingletons$KatalogBadgesKt`.b)
    scope.compose("Badge - Normal", `ComposableSingletons$KatalogBadgesKt`.c)
    scope.compose("Badge - Normal - Text", `ComposableSingletons$KatalogBadgesKt`.d)
    scope.compose("Badge - Normal - Long Text", `ComposableSingletons$KatalogBadgesKt`.e)
    scope.compose("Badge - Normal - Icon", `ComposableSingletons$KatalogBadgesKt`.f)
    scope.compose("Badge - Large", `ComposableSingletons$KatalogBadgesKt`.g)
    scope.compose("Badge - Large - Text", `ComposableSingletons$KatalogBadgesKt`.h)
    scope.compose("Badge - Large - Long Text", `ComposableSingletons$KatalogBadgesKt`.i)
    scope.compose("Badge - Large - Icon", `ComposableSingletons$KatalogBadgesKt`.j)
}

/** Primary/secondary/tertiary, action, ghost, mini and floating buttons, each a nested group. */
fun GroupScope.ButtonCatalog() {
    val scope = this as GroupScopeImpl
    scope.group("Buttons(Primary/Secondary/Tertiary", CatalogGroupBuilder(2))
    scope.group("Buttons - Action") { actions: GroupScope ->
        val actionScope = actions as GroupScopeImpl
        actionScope.compose("Action - Enabled", `ComposableSingletons$KatalogButtonsKt`.p)
        actionScope.compose("Action - Disabled", `ComposableSingletons$KatalogButtonsKt`.q)
        actionScope.compose("Action - Inline", `ComposableSingletons$KatalogButtonsKt`.r)
        actionScope.compose("Action - Icon", `ComposableSingletons$KatalogButtonsKt`.s)
        actionScope.compose("Action - Icon - Background", `ComposableSingletons$KatalogButtonsKt`.t)
        actionScope.compose("Action - Icon - Border", `ComposableSingletons$KatalogButtonsKt`.u)
    }
    scope.group("Buttons - Ghost", CatalogGroupBuilder(0))
    scope.group("Buttons - Mini", CatalogGroupBuilder(1))
    scope.group("Buttons - Fab", CatalogGroupBuilder(3))
}

/** Financial asset item, watchlist tiles and selection tiles. */
fun GroupScope.BlueprintCatalog() {
    val scope = this as GroupScopeImpl
    scope.compose("Financial asset item", `ComposableSingletons$KatalogBlueprintsKt`.b)
    scope.group("Watchlist tiles") { tiles: GroupScope ->
        val tileScope = tiles as GroupScopeImpl
        tileScope.compose("Watchlist tile", `ComposableSingletons$KatalogBlueprintsKt`.c)
        tileScope.compose("Watchlist tile - Edit", `ComposableSingletons$KatalogBlueprintsKt`.d)
    }
    scope.group("Selection tile") { tiles: GroupScope ->
        val tileScope = tiles as GroupScopeImpl
        tileScope.compose("Enabled", `ComposableSingletons$KatalogBlueprintsKt`.f)
        tileScope.compose("Disabled", `ComposableSingletons$KatalogBlueprintsKt`.h)
        tileScope.compose("Panel - Stamp", `ComposableSingletons$KatalogBlueprintsKt`.j)
        tileScope.compose("Radio button", `ComposableSingletons$KatalogBlueprintsKt`.l)
        tileScope.compose("Radio button - Disabled", `ComposableSingletons$KatalogBlueprintsKt`.n)
        tileScope.compose("Radio button - Stamp", `ComposableSingletons$KatalogBlueprintsKt`.p)
        tileScope.compose("Checkbox", `ComposableSingletons$KatalogBlueprintsKt`.r_2)
        tileScope.compose("Checkbox - Disabled", `ComposableSingletons$KatalogBlueprintsKt`.t)
        tileScope.compose("Checkbox - Stamp", `ComposableSingletons$KatalogBlueprintsKt`.v_2)
    }
}

fun GroupScope.ChipCatalog() = CatalogGroupBuilder(4).invoke(this)

fun GroupScope.ComponentCatalog() = CatalogGroupBuilder(5).invoke(this)

fun GroupScope.ContextualMessageCatalog() = CatalogGroupBuilder(11).invoke(this)

fun GroupScope.ChartsCatalog() = CatalogGroupBuilder(12).invoke(this)

fun GroupScope.GroupsCatalog() = CatalogGroupBuilder(15).invoke(this)

fun GroupScope.InputCatalog() = CatalogGroupBuilder(16).invoke(this)

fun GroupScope.LayoutCatalog() = CatalogGroupBuilder(18).invoke(this)

fun GroupScope.ListItemCatalog() = CatalogGroupBuilder(19).invoke(this)

fun GroupScope.PatternCatalog() = CatalogGroupBuilder(20).invoke(this)

fun GroupScope.SelectorCatalog() = CatalogGroupBuilder(21).invoke(this)

fun GroupScope.SliderCatalog() = CatalogGroupBuilder(25).invoke(this)

fun GroupScope.StampCatalog() = CatalogGroupBuilder(26).invoke(this)

/** The filled messages of the templates. */
fun GroupScope.TemplateCatalog() = CatalogGroupBuilder(27).invoke(this)

/** The app's text styles by the names the screens use (MainTitle, Title, ... AssistiveText). */
fun GroupScope.text_Mapping() {
    MultiActionLambda(0).invoke(this)
}

/**
 * The Gilroy styles: Gilroy only has the bold weights (see GilroyTypography), which the builder
 * serves past its last numbered group.
 */
fun GroupScope.text_Gilroy() = CatalogGroupBuilder(29).invoke(this)

/** The Bolero MG styles of regular and light weight. */
fun GroupScope.text_BoleroMG() = CatalogGroupBuilder(28).invoke(this)

fun GroupScope.UploadCatalog() {
    MultiActionLambda(1).invoke(this)
}
