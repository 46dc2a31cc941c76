/*
 * Fills catalog groups with labelled component previews, one fixed set per integer index. A
 * CatalogGroupBuilder is itself a function of GroupScope, so it can be handed anywhere a group
 * body is expected. invoke casts the scope to GroupScopeImpl, then calls compose for each leaf
 * sample and group for each nested group. Each nested group gets a fresh CatalogGroupBuilder with
 * another index, so one class describes a whole tree: 5 leads to 6 to 10, 12 to 13 and 14, 16 to
 * 17, and 21 to 22, 23 and 24. The only state is the immutable index, which @JvmField exposes as a
 * plain public field with no getter.
 */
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
     * Runs once per call with the scope to fill and keeps nothing between calls, so the same
     * builder can fill several scopes. What each call adds depends on index alone. Every call in a
     * branch goes straight to the scope in the order written, so reordering lines reorders the
     * calls the scope receives.
     */
    override fun invoke(scope: GroupScope) {
        // Each index from 0 to 28 has its own branch. Every other value, including negatives and
        // anything from 29 up, falls to else. Every nested index passed to group below is larger
        // than the index of the branch that passes it, so following nested builders can never loop
        // back to an ancestor.
        when (index) {
            // Ghost buttons. As in every branch, the first statement casts scope to
            // GroupScopeImpl. If the caller passes any other GroupScope, the cast throws
            // ClassCastException before the scope is called at all.
            0 -> {
                (scope as GroupScopeImpl).compose("Ghost button - Default", `ComposableSingletons$KatalogButtonsKt`.buttonsSample21)
                // No cast is repeated here. After the successful cast above, Kotlin smart-casts
                // the scope parameter for the rest of the branch, so this call and the ones after
                // it resolve on GroupScopeImpl.
                scope.compose("Ghost button - Sublabel", `ComposableSingletons$KatalogButtonsKt`.buttonsSample22)
            }
            // Mini buttons: five entries using samples 23 to 27, each disabled variant following
            // the enabled one it matches.
            1 -> {
                (scope as GroupScopeImpl).compose("Mini button - Comparison", `ComposableSingletons$KatalogButtonsKt`.buttonsSample23)
                scope.compose("Mini button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample24)
                scope.compose("Mini button - Primary disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample25)
                scope.compose("Mini button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample26)
                scope.compose("Mini button - Secondary disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample27)
            }
            // Standard buttons, the largest button set, passing samples 1 to 14 in order: four
            // primary states, two width cases, then the secondary and tertiary sets.
            2 -> {
                (scope as GroupScopeImpl).compose("Button - Enabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample1)
                scope.compose("Button - Icon", `ComposableSingletons$KatalogButtonsKt`.buttonsSample2)
                scope.compose("Button - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample3)
                scope.compose("Button - Destructive", `ComposableSingletons$KatalogButtonsKt`.buttonsSample4)
                scope.compose("Button - Min width", `ComposableSingletons$KatalogButtonsKt`.buttonsSample5)
                scope.compose("Button - Max width", `ComposableSingletons$KatalogButtonsKt`.buttonsSample6)
                // The secondary and tertiary sets repeat the same four states, Enabled, Icon,
                // Disabled and Destructive. Each tertiary label pairs with a sample number four
                // higher than its secondary twin: 7 to 10 here, 11 to 14 below.
                scope.compose("Button - Secondary - Enabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample7)
                scope.compose("Button - Secondary - Icon", `ComposableSingletons$KatalogButtonsKt`.buttonsSample8)
                scope.compose("Button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample9)
                scope.compose("Button - Secondary - Destructive", `ComposableSingletons$KatalogButtonsKt`.buttonsSample10)
                scope.compose("Button - Tertiary - Enabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample11)
                scope.compose("Button - Tertiary - Icon", `ComposableSingletons$KatalogButtonsKt`.buttonsSample12)
                scope.compose("Button - Tertiary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample13)
                scope.compose("Button - Tertiary - Destructive", `ComposableSingletons$KatalogButtonsKt`.buttonsSample14)
            }
            // Floating action buttons: sixteen entries using samples 28 to 43 in order, grouped as
            // text only, text with icon, and icon only.
            3 -> {
                (scope as GroupScopeImpl).compose("Fab Text button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample28)
                scope.compose("Fab Text button - Primary - Badge", `ComposableSingletons$KatalogButtonsKt`.buttonsSample29)
                scope.compose("Fab Text button - Primary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample30)
                scope.compose("Fab Text button - Primary - Badge - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample31)
                scope.compose("Fab Text button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample32)
                scope.compose("Fab Text button - Secondary - Badge", `ComposableSingletons$KatalogButtonsKt`.buttonsSample33)
                scope.compose("Fab Text button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample34)
                scope.compose("Fab Text button - Secondary - Disabled - Badge", `ComposableSingletons$KatalogButtonsKt`.buttonsSample35)
                // The text-with-icon and icon-only entries below have no Badge variants. They
                // cover primary and secondary only, each with a disabled case.
                scope.compose("Fab Text Icon button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample36)
                scope.compose("Fab Text Icon button - Primary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample37)
                scope.compose("Fab Text Icon button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample38)
                scope.compose("Fab Text Icon button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample39)
                scope.compose("Fab Icon button - Primary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample40)
                scope.compose("Fab Icon button - Primary - disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample41)
                scope.compose("Fab Icon button - Secondary", `ComposableSingletons$KatalogButtonsKt`.buttonsSample42)
                scope.compose("Fab Icon button - Secondary - Disabled", `ComposableSingletons$KatalogButtonsKt`.buttonsSample43)
            }
            // Chips: one enabled chip followed by four entries labelled Pill, using samples 1 to 5
            // in order.
            4 -> {
                (scope as GroupScopeImpl).compose("Chips - Enabled", `ComposableSingletons$KatalogChipsKt`.chipsSample1)
                scope.compose("Pill - Unchecked - Disabled", `ComposableSingletons$KatalogChipsKt`.chipsSample2)
                scope.compose("Pill - Checked - Disabled", `ComposableSingletons$KatalogChipsKt`.chipsSample3)
                scope.compose("Pill - LeadingIcon", `ComposableSingletons$KatalogChipsKt`.chipsSample4)
                scope.compose("Pill - TrailingIcon", `ComposableSingletons$KatalogChipsKt`.chipsSample5)
            }
            // Components: three leaf entries, then five nested groups. For example, invoking
            // CatalogGroupBuilder(5) makes three compose calls and five group calls. The builder
            // for index 6, once invoked on its own scope, adds two more entries, Default and
            // Condensed.
            5 -> {
                (scope as GroupScopeImpl).compose("Detail Table", `ComposableSingletons$KatalogComponentsKt`.componentsSample1)
                scope.compose("Rating", `ComposableSingletons$KatalogComponentsKt`.componentsSample2)
                scope.compose("Source Display", `ComposableSingletons$KatalogComponentsKt`.componentsSample4)
                // Each nested group gets a new builder rather than a shared one. Its index must
                // match a branch below, or the else branch's bold text samples fill that group
                // instead.
                scope.group("Financial Asset Display", CatalogGroupBuilder(6))
                scope.group("Article Item", CatalogGroupBuilder(7))
                scope.group("Banner", CatalogGroupBuilder(8))
                scope.group("Panel", CatalogGroupBuilder(9))
                scope.group("Empty state", CatalogGroupBuilder(10))
            }
            // Reached as the Financial Asset Display group of index 5: two layouts using samples 5
            // and 6.
            6 -> {
                (scope as GroupScopeImpl).compose("Default", `ComposableSingletons$KatalogComponentsKt`.componentsSample5)
                scope.compose("Condensed", `ComposableSingletons$KatalogComponentsKt`.componentsSample6)
            }
            // Article Item entries for index 5, one per date label, using samples 7 to 9.
            7 -> {
                (scope as GroupScopeImpl).compose("Today", `ComposableSingletons$KatalogComponentsKt`.componentsSample7)
                scope.compose("Yesterday", `ComposableSingletons$KatalogComponentsKt`.componentsSample8)
                scope.compose("Later date", `ComposableSingletons$KatalogComponentsKt`.componentsSample9)
            }
            // Banner entries for index 5, using samples 10 and 11.
            8 -> {
                (scope as GroupScopeImpl).compose("Single line title", `ComposableSingletons$KatalogComponentsKt`.componentsSample10)
                scope.compose("Multiple line title & label", `ComposableSingletons$KatalogComponentsKt`.componentsSample11)
            }
            // Panel entries for index 5, using samples 13 and 15. Neither 12 nor 14 appears
            // anywhere in this file.
            9 -> {
                (scope as GroupScopeImpl).compose("Panel with close button", `ComposableSingletons$KatalogComponentsKt`.componentsSample13)
                scope.compose("Panel disabled", `ComposableSingletons$KatalogComponentsKt`.componentsSample15)
            }
            // Empty state entries for index 5, using samples 16 to 20: two condensed forms, then
            // three default forms.
            10 -> {
                (scope as GroupScopeImpl).compose("Condensed", `ComposableSingletons$KatalogComponentsKt`.componentsSample16)
                scope.compose("Condensed - No title", `ComposableSingletons$KatalogComponentsKt`.componentsSample17)
                scope.compose("Default", `ComposableSingletons$KatalogComponentsKt`.componentsSample18)
                scope.compose("Default - With action", `ComposableSingletons$KatalogComponentsKt`.componentsSample19)
                scope.compose("Default - With annotation", `ComposableSingletons$KatalogComponentsKt`.componentsSample20)
            }
            // Contextual messages. Instead of a stored sample, each entry passes a new trailing
            // lambda that calls a preview function when run. These six entries therefore depend on
            // those functions rather than on a singletons object.
            11 -> {
                (scope as GroupScopeImpl).compose("Contextual message - Info") { InfoMessagePreview() }
                scope.compose("Contextual message - Success") { SuccessMessagePreview() }
                scope.compose("Contextual message - Warning") { WarningMessagePreview() }
                scope.compose("Contextual message - Error") { ErrorMessagePreview() }
                scope.compose("Contextual message - Info - Icon") { InfoIconMessagePreview() }
                scope.compose("Contextual message - Info - Expandable") { PaddedInfoMessagePreview() }
            }
            // Graphs, with leaf entries and nested groups mixed. The two nested groups sit between
            // the gauge samples 1 and 2 and the bar, line and heatmap samples 12 to 15.
            12 -> {
                (scope as GroupScopeImpl).compose("Gauge chart - Default", `ComposableSingletons$KatalogGraphsKt`.graphsSample1)
                scope.compose("Gauge chart - Variant", `ComposableSingletons$KatalogGraphsKt`.graphsSample2)
                // Indexes 13 and 14 together hold samples 3 to 11, which is why the leaf numbering
                // in this branch jumps from 2 to 12 around these two calls.
                scope.group("Proportional Bar Chart", CatalogGroupBuilder(13))
                scope.group("Stacked Bar Chart", CatalogGroupBuilder(14))
                scope.compose("Bar chart - Default", `ComposableSingletons$KatalogGraphsKt`.graphsSample12)
                scope.compose("Line chart - Small", `ComposableSingletons$KatalogGraphsKt`.graphsSample13)
                scope.compose("Line chart - Large", `ComposableSingletons$KatalogGraphsKt`.graphsSample14)
                scope.compose("Heatmap", `ComposableSingletons$KatalogGraphsKt`.graphsSample15)
            }
            // Proportional bar chart cases, reached from index 12. Each label gives two shares
            // that sum to 100%, stepping by 25 from 100–0 to 0–100 over samples 3 to 7.
            13 -> {
                (scope as GroupScopeImpl).compose("100% - 0%", `ComposableSingletons$KatalogGraphsKt`.graphsSample3)
                scope.compose("75% - 25%", `ComposableSingletons$KatalogGraphsKt`.graphsSample4)
                scope.compose("50% - 50%", `ComposableSingletons$KatalogGraphsKt`.graphsSample5)
                scope.compose("25% - 75%", `ComposableSingletons$KatalogGraphsKt`.graphsSample6)
                scope.compose("0% - 100%", `ComposableSingletons$KatalogGraphsKt`.graphsSample7)
            }
            // Stacked bar chart cases from index 12, using samples 8 to 11. Two full-width cases
            // come first, differing in text length, then a 55% case and one labelled Edge case.
            14 -> {
                (scope as GroupScopeImpl).compose("Short Text - 100%", `ComposableSingletons$KatalogGraphsKt`.graphsSample8)
                scope.compose("Long Text - 100%", `ComposableSingletons$KatalogGraphsKt`.graphsSample9)
                scope.compose("Short Text - 55%", `ComposableSingletons$KatalogGraphsKt`.graphsSample10)
                scope.compose("Edge case", `ComposableSingletons$KatalogGraphsKt`.graphsSample11)
            }
            // Group samples: six order and price entries using samples 1 to 6, then the two tiles
            // using samples 8 and 10.
            15 -> {
                (scope as GroupScopeImpl).compose("Order Asset", `ComposableSingletons$KatalogGroupsKt`.groupsSample1)
                scope.compose("Order Asset", `ComposableSingletons$KatalogGroupsKt`.groupsSample2)
                scope.compose("Price Difference - Row", `ComposableSingletons$KatalogGroupsKt`.groupsSample3)
                scope.compose("PD With Price Change - Row", `ComposableSingletons$KatalogGroupsKt`.groupsSample4)
                scope.compose("Price Difference - Column", `ComposableSingletons$KatalogGroupsKt`.groupsSample5)
                scope.compose("PD With Price Change - Column", `ComposableSingletons$KatalogGroupsKt`.groupsSample6)
                scope.compose("Tile", `ComposableSingletons$KatalogGroupsKt`.groupsSample8)
                scope.compose("Insight Tile", `ComposableSingletons$KatalogGroupsKt`.groupsSample10)
            }
            // Inputs: twelve leaf entries using samples 1 to 12 in order, then the pin inputs as a
            // nested group placed last.
            16 -> {
                (scope as GroupScopeImpl).compose("Input - Select", `ComposableSingletons$KatalogInputKt`.inputSample1)
                scope.compose("Input - Select - Filled", `ComposableSingletons$KatalogInputKt`.inputSample2)
                scope.compose("Input - Number", `ComposableSingletons$KatalogInputKt`.inputSample3)
                scope.compose("Input - No label", `ComposableSingletons$KatalogInputKt`.inputSample4)
                scope.compose("Input - Single line", `ComposableSingletons$KatalogInputKt`.inputSample5)
                scope.compose("Input - Counter", `ComposableSingletons$KatalogInputKt`.inputSample6)
                scope.compose("Input - Disabled", `ComposableSingletons$KatalogInputKt`.inputSample7)
                scope.compose("Input - Disabled - Prefilled", `ComposableSingletons$KatalogInputKt`.inputSample8)
                scope.compose("Input - Multi line", `ComposableSingletons$KatalogInputKt`.inputSample9)
                scope.compose("Input - Light variant", `ComposableSingletons$KatalogInputKt`.inputSample10)
                scope.compose("Input - Light variant - No label", `ComposableSingletons$KatalogInputKt`.inputSample11)
                scope.compose("Input - Light variant - Disabled", `ComposableSingletons$KatalogInputKt`.inputSample12)
                // Index 17 holds samples 13 to 16, continuing this branch's numbering inside the
                // nested group.
                scope.group("Input - Pin", CatalogGroupBuilder(17))
            }
            // Pin inputs reached from index 16: a white and a colored background, each with and
            // without an error state.
            17 -> {
                (scope as GroupScopeImpl).compose("Input - Pin - White bg", `ComposableSingletons$KatalogInputKt`.inputSample13)
                scope.compose("Input - Pin - White bg - Error", `ComposableSingletons$KatalogInputKt`.inputSample14)
                scope.compose("Input - Pin - Colored bg", `ComposableSingletons$KatalogInputKt`.inputSample15)
                scope.compose("Input - Pin - Colored bg - Error", `ComposableSingletons$KatalogInputKt`.inputSample16)
            }
            // Layouts: a sticky top layout and its header variant, using samples 4 and 8.
            18 -> {
                (scope as GroupScopeImpl).compose("Sticky top layout", `ComposableSingletons$KatalogLayoutsKt`.layoutsSample4)
                scope.compose("Sticky top layout - header", `ComposableSingletons$KatalogLayoutsKt`.layoutsSample8)
            }
            // List items, using samples 1 to 4 in the order plain, switch, chevron, document link.
            19 -> {
                (scope as GroupScopeImpl).compose("List item", `ComposableSingletons$KatalogListItemsKt`.listItemsSample1)
                scope.compose("List item with switch", `ComposableSingletons$KatalogListItemsKt`.listItemsSample2)
                scope.compose("List item with chevron", `ComposableSingletons$KatalogListItemsKt`.listItemsSample3)
                scope.compose("Document link", `ComposableSingletons$KatalogListItemsKt`.listItemsSample4)
            }
            // Patterns: a single entry, so the cast and the only compose call share one statement.
            20 -> {
                (scope as GroupScopeImpl).compose("Drag & Drop without lib", `ComposableSingletons$KatalogPatternsKt`.patternsSample1)
            }
            // Selectors. This branch opens with group, so the cast sits on a group call instead of
            // compose. The nested indexes run downward (Checkbox 24, Radio button 23, Switch 22),
            // while branches 22 to 24 are listed upward. Moving a label means moving its index
            // with it.
            21 -> {
                (scope as GroupScopeImpl).group("Checkbox", CatalogGroupBuilder(24))
                scope.group("Radio button", CatalogGroupBuilder(23))
                scope.group("Switch", CatalogGroupBuilder(22))
                // The two leaf entries follow the three nested groups and use samples 24 and 25.
                scope.compose("Toggle", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample24)
                scope.compose("Swoggle", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample25)
            }
            // Switch entries reached from index 21, using samples 19, 21 and 23.
            22 -> {
                (scope as GroupScopeImpl).compose("Switch - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample19)
                scope.compose("Switch - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample21)
                scope.compose("Switch - Disabled Checked", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample23)
            }
            // Radio button entries reached from index 21: three states using samples 12, 14 and
            // 16, then a radio group using sample 17.
            23 -> {
                (scope as GroupScopeImpl).compose("Radio Button - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample12)
                scope.compose("Radio Button - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample14)
                scope.compose("Radio Button - Disabled Checked", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample16)
                scope.compose("Radio group", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample17)
            }
            // Checkbox entries reached from index 21, using the even samples 2 to 10: three plain
            // states, then two indeterminate ones.
            24 -> {
                (scope as GroupScopeImpl).compose("Checkbox - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample2)
                scope.compose("Checkbox - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample4)
                scope.compose("Checkbox - Disabled Checked", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample6)
                scope.compose("Checkbox - Indeterminate - Enabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample8)
                scope.compose("Checkbox - Indeterminate - Disabled", `ComposableSingletons$KatalogSelectorsKt`.selectorsSample10)
            }
            // Sliders: a range slider and a single slider, using samples 1 and 2.
            25 -> {
                (scope as GroupScopeImpl).compose("Range slider", `ComposableSingletons$KatalogSlidersKt`.slidersSample1)
                scope.compose("Slider", `ComposableSingletons$KatalogSlidersKt`.slidersSample2)
            }
            // Stamps: sixteen entries using samples 1 to 16. Each style is listed first in its
            // light form, then as Dark with the next sample number.
            26 -> {
                (scope as GroupScopeImpl).compose("Stamp - Informational", `ComposableSingletons$KatalogStampsKt`.stampsSample1)
                scope.compose("Stamp - Informational - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample2)
                scope.compose("Stamp - Grey - Muted", `ComposableSingletons$KatalogStampsKt`.stampsSample3)
                scope.compose("Stamp - Grey - Muted - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample4)
                scope.compose("Stamp - Positive", `ComposableSingletons$KatalogStampsKt`.stampsSample5)
                scope.compose("Stamp - Positive - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample6)
                // The Positive and Negative styles each add an Asset form, also paired with a Dark
                // form. That is why each takes four samples while the other four styles take two,
                // for sixteen in all.
                scope.compose("Stamp - Positive - Asset", `ComposableSingletons$KatalogStampsKt`.stampsSample7)
                scope.compose("Stamp - Positive - Asset - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample8)
                scope.compose("Stamp - Negative", `ComposableSingletons$KatalogStampsKt`.stampsSample9)
                scope.compose("Stamp - Negative - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample10)
                scope.compose("Stamp - Negative - Asset", `ComposableSingletons$KatalogStampsKt`.stampsSample11)
                scope.compose("Stamp - Negative - Asset - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample12)
                scope.compose("Stamp - Warning", `ComposableSingletons$KatalogStampsKt`.stampsSample13)
                scope.compose("Stamp - Warning - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample14)
                scope.compose("Stamp - Disabled", `ComposableSingletons$KatalogStampsKt`.stampsSample15)
                scope.compose("Stamp - Disabled - Dark", `ComposableSingletons$KatalogStampsKt`.stampsSample16)
            }
            // Filled messages. As in index 11, each entry passes a new lambda calling a preview
            // function, here in the order Success, Info, Warning, Error.
            27 -> {
                (scope as GroupScopeImpl).compose("Message - Success") { FilledSuccessMessagePreview() }
                scope.compose("Message - Info") { FilledInfoMessagePreview() }
                scope.compose("Message - Warning") { FilledWarningMessagePreview() }
                scope.compose("Message - Error") { FilledErrorMessagePreview() }
            }
            // Text styles in regular weight, using samples 16 to 20, from Medium down to
            // ExtraSmallLight.
            28 -> {
                (scope as GroupScopeImpl).compose("Medium", `ComposableSingletons$KatalogTextKt`.textSample16)
                scope.compose("Normal", `ComposableSingletons$KatalogTextKt`.textSample17)
                scope.compose("Small", `ComposableSingletons$KatalogTextKt`.textSample18)
                scope.compose("ExtraSmall", `ComposableSingletons$KatalogTextKt`.textSample19)
                scope.compose("ExtraSmallLight", `ComposableSingletons$KatalogTextKt`.textSample20)
            }
            else -> {
                (scope as GroupScopeImpl).compose("ExtraLargeBold", `ComposableSingletons$KatalogTextKt`.textSample12)
                // This is the else branch, taken by every index not matched above. It adds the
                // bold text styles, samples 12 to 15, so an index such as -1 or 29 yields this
                // bold set rather than failing.
                scope.compose("LargeBold", `ComposableSingletons$KatalogTextKt`.textSample13)
                scope.compose("MediumBold", `ComposableSingletons$KatalogTextKt`.textSample14)
                scope.compose("NormalBold", `ComposableSingletons$KatalogTextKt`.textSample15)
            }
        }
    }
}
