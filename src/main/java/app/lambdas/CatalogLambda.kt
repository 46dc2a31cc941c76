/*
 * Maps a numeric id to one of thirty small callbacks behind a single Function1 class, so each user
 * builds a CatalogLambda with a fixed id and passes it where a one-argument function is expected.
 * Ids 0 to 23 either return a label or flag read from the argument, or only check the argument's
 * type and return Unit. Ids 24 and above fill a catalog group scope with titled entries and nested
 * groups. Ids 25 and 28 build further CatalogLambda instances for ids 26, 27 and 29, so those
 * branches run as nested group content.
 */
package app.lambdas

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.catalog.ButtonCatalogLambda
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogBadgesKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogBlueprintsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogButtonsKt`
import com.elrodor.bolero.ui.catalog.group.ExampleItem
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.renratro.katalog.domain.GroupScopeImpl
import com.skydoves.balloon.compose.BalloonWindow

/**
 * The id is fixed at construction, so one instance always runs the same branch. Input is typed
 * Any? and each branch casts it, so a value of the wrong type throws ClassCastException instead of
 * being ignored.
 */
public class CatalogLambda(
    private val _id: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Unit from the branches that only act on their argument, and a Boolean or String from
     * the label and filter branches. Any id outside 0 to 28, including a negative one, falls to
     * the else branch, which expects a GroupScopeImpl.
     */
    override fun invoke(value: Any?): Any? {
        return when (_id) {
            // Ids 0, 5, 11 and 16 accept a semantics receiver and set nothing on it, but the cast
            // still rejects any other type.
            0 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // True only for entries with at least one result: a count of 0 gives false and a count
            // of 3 gives true. Id 4 applies the same test.
            1 -> (value as SearchFilter.Entry).count > 0L
            2 -> {
                // The nullable cast lets null through, so this branch accepts a missing entry as
                // well as a present one.
                value as SearchFilter.Entry?
                Unit
            }
            3 -> (value as SearchFilter.Entry).name
            4 -> (value as SearchFilter.Entry).count > 0L
            5 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // Ids 6 and 7 behave identically and return the market's name.
            6 -> (value as SearchFacetsResponse.Market).name
            7 -> (value as SearchFacetsResponse.Market).name
            // Ids 8 and 9 take their strings from the label() helpers at the end of the file,
            // which return name unchanged.
            8 -> (value as SecurityType).label()
            9 -> (value as SupportTag).label()
            10 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            11 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // Ids 12 and 13 both return the insight's name.
            12 -> (value as HotspotInsight).name
            13 -> (value as HotspotInsight).name
            // The option's value must be a PortfolioInsight; an option wrapping any other type
            // throws here. The result is that insight's name.
            14 -> ((value as PersonalizationOption<*>).value as PortfolioInsight).name
            // Appends exactly one trailing space, so "Total" becomes "Total ".
            15 -> (value as String) + " "
            16 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            17 -> {
                // Accepts null as well as a BalloonWindow and does nothing further with it.
                value as BalloonWindow?
                Unit
            }
            18 -> {
                // Ids 18 to 22 only check the argument's type before returning Unit; ids 19 to 22
                // all require a String.
                value as BoleroDestination
                Unit
            }
            19 -> {
                value as String
                Unit
            }
            20 -> {
                value as String
                Unit
            }
            21 -> {
                value as String
                Unit
            }
            22 -> {
                value as String
                Unit
            }
            // Returns the example item's id.
            23 -> (value as ExampleItem).id
            24 -> {
                // Passes nine badge entries to the scope in this order: small first, then normal
                // and then large, each of these two in plain, text, long text and icon variants.
                val scope = value as GroupScopeImpl
                scope.compose("Badge - Small", `ComposableSingletons$KatalogBadgesKt`.b)
                scope.compose("Badge - Normal", `ComposableSingletons$KatalogBadgesKt`.c)
                scope.compose("Badge - Normal - Text", `ComposableSingletons$KatalogBadgesKt`.d)
                scope.compose("Badge - Normal - Long Text", `ComposableSingletons$KatalogBadgesKt`.e)
                scope.compose("Badge - Normal - Icon", `ComposableSingletons$KatalogBadgesKt`.f)
                scope.compose("Badge - Large", `ComposableSingletons$KatalogBadgesKt`.g)
                scope.compose("Badge - Large - Text", `ComposableSingletons$KatalogBadgesKt`.h)
                scope.compose("Badge - Large - Long Text", `ComposableSingletons$KatalogBadgesKt`.i)
                scope.compose("Badge - Large - Icon", `ComposableSingletons$KatalogBadgesKt`.j)
                Unit
            }
            25 -> {
                val scope = value as GroupScopeImpl
                scope.compose("Financial asset item", `ComposableSingletons$KatalogBlueprintsKt`.b)
                // The nested groups get new instances with ids 26 and 27, which is where those
                // branches are constructed.
                scope.group("Watchlist tiles", CatalogLambda(26))
                scope.group("Selection tile", CatalogLambda(27))
                Unit
            }
            26 -> {
                val scope = value as GroupScopeImpl
                scope.compose("Watchlist tile", `ComposableSingletons$KatalogBlueprintsKt`.c)
                scope.compose("Watchlist tile - Edit", `ComposableSingletons$KatalogBlueprintsKt`.d)
                Unit
            }
            27 -> {
                val scope = value as GroupScopeImpl
                // Nine entries: the enabled, disabled and stamp variants of the tile, then of the
                // radio button, then of the checkbox.
                scope.compose("Enabled", `ComposableSingletons$KatalogBlueprintsKt`.f)
                scope.compose("Disabled", `ComposableSingletons$KatalogBlueprintsKt`.h)
                scope.compose("Panel - Stamp", `ComposableSingletons$KatalogBlueprintsKt`.j)
                scope.compose("Radio button", `ComposableSingletons$KatalogBlueprintsKt`.l)
                scope.compose("Radio button - Disabled", `ComposableSingletons$KatalogBlueprintsKt`.n)
                scope.compose("Radio button - Stamp", `ComposableSingletons$KatalogBlueprintsKt`.p)
                scope.compose("Checkbox", `ComposableSingletons$KatalogBlueprintsKt`.r_2)
                scope.compose("Checkbox - Disabled", `ComposableSingletons$KatalogBlueprintsKt`.t)
                scope.compose("Checkbox - Stamp", `ComposableSingletons$KatalogBlueprintsKt`.v_2)
                Unit
            }
            28 -> {
                val scope = value as GroupScopeImpl
                // Only the action buttons group uses this class, with id 29. The other four groups
                // take ButtonCatalogLambda instances with ids 2, 0, 1 and 3, in that order.
                scope.group("Buttons(Primary/Secondary/Tertiary", ButtonCatalogLambda(2))
                scope.group("Buttons - Action", CatalogLambda(29))
                scope.group("Buttons - Ghost", ButtonCatalogLambda(0))
                scope.group("Buttons - Mini", ButtonCatalogLambda(1))
                scope.group("Buttons - Fab", ButtonCatalogLambda(3))
                Unit
            }
            else -> {
                // Handles id 29 from the buttons branch, and any other unlisted id, by adding six
                // action button entries: enabled, disabled, inline and three icon styles.
                val scope = value as GroupScopeImpl
                scope.compose("Action - Enabled", `ComposableSingletons$KatalogButtonsKt`.p)
                scope.compose("Action - Disabled", `ComposableSingletons$KatalogButtonsKt`.q)
                scope.compose("Action - Inline", `ComposableSingletons$KatalogButtonsKt`.r)
                scope.compose("Action - Icon", `ComposableSingletons$KatalogButtonsKt`.s)
                scope.compose("Action - Icon - Background", `ComposableSingletons$KatalogButtonsKt`.t)
                scope.compose("Action - Icon - Border", `ComposableSingletons$KatalogButtonsKt`.u)
                Unit
            }
        }
    }
}

// The names the catalog's selection examples list their entries under.
private val SearchFacetsResponse.Market.name: String get() = marketName

/**
 * Returns name unchanged.
 */
private fun SecurityType.label(): String = name

/**
 * Returns name unchanged, in the same way as the SecurityType helper.
 */
private fun SupportTag.label(): String = name
