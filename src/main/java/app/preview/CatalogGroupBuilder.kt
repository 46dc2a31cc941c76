package app.preview

import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogButtonsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogChipsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogComponentsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogGraphsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogGroupsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogInputKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogLayoutsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogListItemsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogPatternsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogSelectorsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogSlidersKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogStampsKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogTextKt`
import com.renratro.katalog.domain.GroupScopeImpl
import com.renratro.katalog.dsl.GroupScope

// Builds one catalog group; the index selects which group is filled in.
class CatalogGroupBuilder(@JvmField val index: Int) : (GroupScope) -> Unit {

    /**
     * The builder keeps no state besides `index`, so every call with the same index makes the same
     * calls on `scope` in the same order, and one instance can be invoked any number of times.
     */
    override fun invoke(scope: GroupScope) {
        // Only 0 through 28 have their own branches. Any other value, negative or 29 and up, falls
        // into `else` and yields the four bold text entries, so an out-of-range index never
        // throws. It quietly shows that group instead.
        when (index) {
            // Each branch casts `scope` once, on its first statement. Because `scope` is a
            // parameter, Kotlin smart-casts it for the rest of the branch, and the later calls
            // depend on that. If `scope` is some other `GroupScope`, the cast throws
            // `ClassCastException` before the branch passes anything on.
            0 -> {
                (scope as GroupScopeImpl).a("Ghost button - Default", `ComposableSingletons$KatalogButtonsKt`.buttonsSample21)
                // Calls run in the order written, so moving a line changes the sequence that
                // `scope` receives.
                scope.a("Ghost button - Sublabel", `ComposableSingletons$KatalogButtonsKt`.buttonsSample22)
            }
            1 -> {
                (scope as GroupScopeImpl).a("Mini button - Comparison", `ComposableSingletons$KatalogButtonsKt`.buttonsSample23)
                scope.a("Mini button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample24)
                scope.a("Mini button - Primary disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample25)
                scope.a("Mini button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample26)
                scope.a("Mini button - Secondary disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample27)
            }
            2 -> {
                (scope as GroupScopeImpl).a("Button - Enabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample1)
                scope.a("Button - Icon", `ComposableSingletons$KatalogButtonsKt`.buttonsSample2)
                scope.a("Button - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample3)
                scope.a("Button - Destructive", `ComposableSingletons$KatalogButtonsKt`.buttonsSample4)
                scope.a("Button - Min width", `ComposableSingletons$KatalogButtonsKt`.buttonsSample5)
                scope.a("Button - Max width", `ComposableSingletons$KatalogButtonsKt`.buttonsSample6)
                scope.a("Button - Secondary - Enabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample7)
                scope.a("Button - Secondary - Icon", `ComposableSingletons$KatalogButtonsKt`.buttonsSample8)
                scope.a("Button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample9)
                scope.a("Button - Secondary - Destructive", `ComposableSingletons$KatalogButtonsKt`.buttonsSample10)
                scope.a("Button - Tertiary - Enabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample11)
                scope.a("Button - Tertiary - Icon", `ComposableSingletons$KatalogButtonsKt`.buttonsSample12)
                scope.a("Button - Tertiary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample13)
                scope.a("Button - Tertiary - Destructive", `ComposableSingletons$KatalogButtonsKt`.buttonsSample14)
            }
            3 -> {
                (scope as GroupScopeImpl).a("Fab Text button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample28)
                scope.a("Fab Text button - Primary - Badge", `ComposableSingletons$KatalogButtonsKt`.buttonsSample29)
                scope.a("Fab Text button - Primary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample30)
                scope.a("Fab Text button - Primary - Badge - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample31)
                scope.a("Fab Text button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample32)
                scope.a("Fab Text button - Secondary - Badge", `ComposableSingletons$KatalogButtonsKt`.buttonsSample33)
                scope.a("Fab Text button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample34)
                scope.a("Fab Text button - Secondary - Disabled - Badge", `ComposableSingletons$KatalogButtonsKt`.buttonsSample35)
                scope.a("Fab Text Icon button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample36)
                scope.a("Fab Text Icon button - Primary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample37)
                scope.a("Fab Text Icon button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample38)
                scope.a("Fab Text Icon button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample39)
                scope.a("Fab Icon button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample40)
                scope.a("Fab Icon button - Primary - disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample41)
                scope.a("Fab Icon button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample42)
                scope.a("Fab Icon button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample43)
            }
            4 -> {
                (scope as GroupScopeImpl).a("Chips - Enabled", `ComposableSingletons$KatalogChipsKt`.chipsSample1)
                scope.a("Pill - Unchecked - Disabled", `ComposableSingletons$KatalogChipsKt`.chipsSample2)
                scope.a("Pill - Checked - Disabled", `ComposableSingletons$KatalogChipsKt`.chipsSample3)
                scope.a("Pill - LeadingIcon", `ComposableSingletons$KatalogChipsKt`.chipsSample4)
                scope.a("Pill - TrailingIcon", `ComposableSingletons$KatalogChipsKt`.chipsSample5)
            }
            5 -> {
                (scope as GroupScopeImpl).a("Detail Table", `ComposableSingletons$KatalogComponentsKt`.componentsSample1)
                scope.a("Rating", `ComposableSingletons$KatalogComponentsKt`.componentsSample2)
                scope.a("Source Display", `ComposableSingletons$KatalogComponentsKt`.componentsSample4)
                // Every nested index in this file is larger than the branch that creates it: 5
                // creates 6 to 10, 12 creates 13 and 14, 16 creates 17, and 21 creates 22 to 24.
                // So no chain of builders leads back to where it started, and new nesting should
                // keep that rule. These builders are only constructed here; this branch never
                // invokes them.
                scope.d("Financial Asset Display", CatalogGroupBuilder(6))
                scope.d("Article Item", CatalogGroupBuilder(7))
                scope.d("Banner", CatalogGroupBuilder(8))
                scope.d("Panel", CatalogGroupBuilder(9))
                scope.d("Empty state", CatalogGroupBuilder(10))
            }
            6 -> {
                (scope as GroupScopeImpl).a("Default", `ComposableSingletons$KatalogComponentsKt`.componentsSample5)
                scope.a("Condensed", `ComposableSingletons$KatalogComponentsKt`.componentsSample6)
            }
            7 -> {
                (scope as GroupScopeImpl).a("Today", `ComposableSingletons$KatalogComponentsKt`.componentsSample7)
                scope.a("Yesterday", `ComposableSingletons$KatalogComponentsKt`.componentsSample8)
                scope.a("Later date", `ComposableSingletons$KatalogComponentsKt`.componentsSample9)
            }
            8 -> {
                (scope as GroupScopeImpl).a("Single line title", `ComposableSingletons$KatalogComponentsKt`.componentsSample10)
                scope.a("Multiple line title & label", `ComposableSingletons$KatalogComponentsKt`.componentsSample11)
            }
            9 -> {
                (scope as GroupScopeImpl).a("Panel with close button", `ComposableSingletons$KatalogComponentsKt`.componentsSample13)
                scope.a("Panel disabled", `ComposableSingletons$KatalogComponentsKt`.componentsSample15)
            }
            10 -> {
                (scope as GroupScopeImpl).a("Condensed", `ComposableSingletons$KatalogComponentsKt`.componentsSample16)
                scope.a("Condensed - No title", `ComposableSingletons$KatalogComponentsKt`.componentsSample17)
                scope.a("Default", `ComposableSingletons$KatalogComponentsKt`.componentsSample18)
                scope.a("Default - With action", `ComposableSingletons$KatalogComponentsKt`.componentsSample19)
                scope.a("Default - With annotation", `ComposableSingletons$KatalogComponentsKt`.componentsSample20)
            }
            // These entries take lambdas that call preview functions instead of fields from the
            // imported holders. The functions carry no import, so they must resolve from package
            // `app.preview`.
            11 -> {
                (scope as GroupScopeImpl).a("Contextual message - Info") { InfoMessagePreview() }
                scope.a("Contextual message - Success") { SuccessMessagePreview() }
                scope.a("Contextual message - Warning") { WarningMessagePreview() }
                scope.a("Contextual message - Error") { ErrorMessagePreview() }
                scope.a("Contextual message - Info - Icon") { InfoIconMessagePreview() }
                scope.a("Contextual message - Info - Expandable") { PaddedInfoMessagePreview() }
            }
            12 -> {
                (scope as GroupScopeImpl).a("Gauge chart - Default", `ComposableSingletons$KatalogGraphsKt`.graphsSample1)
                scope.a("Gauge chart - Variant", `ComposableSingletons$KatalogGraphsKt`.graphsSample2)
                // The two nested builders sit between the gauge entries and the bar chart entry.
                // Their place in this list is kept by call order, not by index value.
                scope.d("Proportional Bar Chart", CatalogGroupBuilder(13))
                scope.d("Stacked Bar Chart", CatalogGroupBuilder(14))
                scope.a("Bar chart - Default", `ComposableSingletons$KatalogGraphsKt`.graphsSample12)
                scope.a("Line chart - Small", `ComposableSingletons$KatalogGraphsKt`.graphsSample13)
                scope.a("Line chart - Large", `ComposableSingletons$KatalogGraphsKt`.graphsSample14)
                scope.a("Heatmap", `ComposableSingletons$KatalogGraphsKt`.graphsSample15)
            }
            // Each label is a pair that sums to 100, stepping by 25 points from samples 3 to 7:
            // 100/0, 75/25, 50/50, 25/75, 0/100.
            13 -> {
                (scope as GroupScopeImpl).a("100% - 0%", `ComposableSingletons$KatalogGraphsKt`.graphsSample3)
                scope.a("75% - 25%", `ComposableSingletons$KatalogGraphsKt`.graphsSample4)
                scope.a("50% - 50%", `ComposableSingletons$KatalogGraphsKt`.graphsSample5)
                scope.a("25% - 75%", `ComposableSingletons$KatalogGraphsKt`.graphsSample6)
                scope.a("0% - 100%", `ComposableSingletons$KatalogGraphsKt`.graphsSample7)
            }
            14 -> {
                (scope as GroupScopeImpl).a("Short Text - 100%", `ComposableSingletons$KatalogGraphsKt`.graphsSample8)
                scope.a("Long Text - 100%", `ComposableSingletons$KatalogGraphsKt`.graphsSample9)
                scope.a("Short Text - 55%", `ComposableSingletons$KatalogGraphsKt`.graphsSample10)
                scope.a("Edge case", `ComposableSingletons$KatalogGraphsKt`.graphsSample11)
            }
            // The first two entries share the label "Order Asset" but pass different samples (1
            // and 2). Labels are not unique within a branch, so a label alone does not identify a
            // sample.
            15 -> {
                (scope as GroupScopeImpl).a("Order Asset", `ComposableSingletons$KatalogGroupsKt`.groupsSample1)
                scope.a("Order Asset", `ComposableSingletons$KatalogGroupsKt`.groupsSample2)
                scope.a("Price Difference - Row", `ComposableSingletons$KatalogGroupsKt`.groupsSample3)
                scope.a("PD With Price Change - Row", `ComposableSingletons$KatalogGroupsKt`.groupsSample4)
                scope.a("Price Difference - Column", `ComposableSingletons$KatalogGroupsKt`.groupsSample5)
                scope.a("PD With Price Change - Column", `ComposableSingletons$KatalogGroupsKt`.groupsSample6)
                scope.a("Tile", `ComposableSingletons$KatalogGroupsKt`.groupsSample8)
                scope.a("Insight Tile", `ComposableSingletons$KatalogGroupsKt`.groupsSample10)
            }
            16 -> {
                (scope as GroupScopeImpl).a("Input - Select", `ComposableSingletons$KatalogInputKt`.inputSample1)
                scope.a("Input - Select - Filled", `ComposableSingletons$KatalogInputKt`.inputSample2)
                scope.a("Input - Number", `ComposableSingletons$KatalogInputKt`.inputSample3)
                scope.a("Input - No label", `ComposableSingletons$KatalogInputKt`.inputSample4)
                scope.a("Input - Single line", `ComposableSingletons$KatalogInputKt`.inputSample5)
                scope.a("Input - Counter", `ComposableSingletons$KatalogInputKt`.inputSample6)
                scope.a("Input - Disabled", `ComposableSingletons$KatalogInputKt`.inputSample7)
                scope.a("Input - Disabled - Prefilled", `ComposableSingletons$KatalogInputKt`.inputSample8)
                scope.a("Input - Multi line", `ComposableSingletons$KatalogInputKt`.inputSample9)
                scope.a("Input - Light variant", `ComposableSingletons$KatalogInputKt`.inputSample10)
                scope.a("Input - Light variant - No label", `ComposableSingletons$KatalogInputKt`.inputSample11)
                scope.a("Input - Light variant - Disabled", `ComposableSingletons$KatalogInputKt`.inputSample12)
                // The pin inputs (index 17) come last, after the twelve plain input entries.
                scope.d("Input - Pin", CatalogGroupBuilder(17))
            }
            17 -> {
                (scope as GroupScopeImpl).a("Input - Pin - White bg", `ComposableSingletons$KatalogInputKt`.inputSample13)
                scope.a("Input - Pin - White bg - Error", `ComposableSingletons$KatalogInputKt`.inputSample14)
                scope.a("Input - Pin - Colored bg", `ComposableSingletons$KatalogInputKt`.inputSample15)
                scope.a("Input - Pin - Colored bg - Error", `ComposableSingletons$KatalogInputKt`.inputSample16)
            }
            18 -> {
                (scope as GroupScopeImpl).a("Sticky top layout", `ComposableSingletons$KatalogLayoutsKt`.layoutsSample4)
                scope.a("Sticky top layout - header", `ComposableSingletons$KatalogLayoutsKt`.layoutsSample8)
            }
            19 -> {
                (scope as GroupScopeImpl).a("List item", `ComposableSingletons$KatalogListItemsKt`.listItemsSample1)
                scope.a("List item with switch", `ComposableSingletons$KatalogListItemsKt`.listItemsSample2)
                scope.a("List item with chevron", `ComposableSingletons$KatalogListItemsKt`.listItemsSample3)
                scope.a("Document link", `ComposableSingletons$KatalogListItemsKt`.listItemsSample4)
            }
            20 -> {
                (scope as GroupScopeImpl).a("Drag & Drop without lib", `ComposableSingletons$KatalogPatternsKt`.patternsSample1)
            }
            // The indices here run downward: Checkbox gets 24, Radio button gets 23, Switch gets
            // 22. What matters is that each label is paired with the right index, not their
            // numeric order. Swapping 24 and 22 would put the switch samples under "Checkbox".
            21 -> {
                (scope as GroupScopeImpl).d("Checkbox", CatalogGroupBuilder(24))
                scope.d("Radio button", CatalogGroupBuilder(23))
                scope.d("Switch", CatalogGroupBuilder(22))
                scope.a("Toggle", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample24)
                scope.a("Swoggle", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample25)
            }
            // Sample numbers step by two here (19, 21, 23), as they do in branches 23 and 24. Copy
            // field names exactly rather than assuming the next number.
            22 -> {
                (scope as GroupScopeImpl).a("Switch - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample19)
                scope.a("Switch - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample21)
                scope.a("Switch - Disabled Checked", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample23)
            }
            23 -> {
                (scope as GroupScopeImpl).a("Radio Button - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample12)
                scope.a("Radio Button - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample14)
                scope.a("Radio Button - Disabled Checked", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample16)
                scope.a("Radio group", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample17)
            }
            // Checkbox samples are 2, 4, 6, 8 and 10. The indeterminate variants continue that
            // even sequence.
            24 -> {
                (scope as GroupScopeImpl).a("Checkbox - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample2)
                scope.a("Checkbox - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample4)
                scope.a("Checkbox - Disabled Checked", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample6)
                scope.a("Checkbox - Indeterminate - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample8)
                scope.a("Checkbox - Indeterminate - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample10)
            }
            25 -> {
                (scope as GroupScopeImpl).a("Range slider", `ComposableSingletons$KatalogSlidersKt`.slidersSample1)
                scope.a("Slider", `ComposableSingletons$KatalogSlidersKt`.slidersSample2)
            }
            26 -> {
                (scope as GroupScopeImpl).a("Stamp - Informational", `ComposableSingletons$KatalogStampsKt`.stampsSample1)
                scope.a("Stamp - Informational - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample2)
                scope.a("Stamp - Grey - Muted", `ComposableSingletons$KatalogStampsKt`.stampsSample3)
                scope.a("Stamp - Grey - Muted - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample4)
                scope.a("Stamp - Positive", `ComposableSingletons$KatalogStampsKt`.stampsSample5)
                scope.a("Stamp - Positive - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample6)
                scope.a("Stamp - Positive - Asset", `ComposableSingletons$KatalogStampsKt`.stampsSample7)
                scope.a("Stamp - Positive - Asset - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample8)
                scope.a("Stamp - Negative", `ComposableSingletons$KatalogStampsKt`.stampsSample9)
                scope.a("Stamp - Negative - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample10)
                scope.a("Stamp - Negative - Asset", `ComposableSingletons$KatalogStampsKt`.stampsSample11)
                scope.a("Stamp - Negative - Asset - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample12)
                scope.a("Stamp - Warning", `ComposableSingletons$KatalogStampsKt`.stampsSample13)
                scope.a("Stamp - Warning - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample14)
                scope.a("Stamp - Disabled", `ComposableSingletons$KatalogStampsKt`.stampsSample15)
                scope.a("Stamp - Disabled - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample16)
            }
            // Like branch 11, these entries pass lambdas that call preview functions rather than
            // holder fields. Here the success entry comes first instead of info.
            27 -> {
                (scope as GroupScopeImpl).a("Message - Success") { FilledSuccessMessagePreview() }
                scope.a("Message - Info") { FilledInfoMessagePreview() }
                scope.a("Message - Warning") { FilledWarningMessagePreview() }
                scope.a("Message - Error") { FilledErrorMessagePreview() }
            }
            // This is the last numbered branch. Index 29 and everything beyond it currently reach
            // the bold text entries in `else`, so giving a new group the next free number would
            // take that value away from them.
            28 -> {
                (scope as GroupScopeImpl).a("Medium", `ComposableSingletons$KatalogTextKt`.textSample16)
                scope.a("Normal", `ComposableSingletons$KatalogTextKt`.textSample17)
                scope.a("Small", `ComposableSingletons$KatalogTextKt`.textSample18)
                scope.a("ExtraSmall", `ComposableSingletons$KatalogTextKt`.textSample19)
                scope.a("ExtraSmallLight", `ComposableSingletons$KatalogTextKt`.textSample20)
            }
            else -> {
                (scope as GroupScopeImpl).a("ExtraLargeBold", `ComposableSingletons$KatalogTextKt`.textSample12)
                scope.a("LargeBold", `ComposableSingletons$KatalogTextKt`.textSample13)
                scope.a("MediumBold", `ComposableSingletons$KatalogTextKt`.textSample14)
                scope.a("NormalBold", `ComposableSingletons$KatalogTextKt`.textSample15)
            }
        }
    }
}
