/*
 * Packs many small single-argument bodies into one Function1 class and picks the body by the
 * constructor's id on each invoke call. Callers pass an argument typed Any? and must supply the
 * type the chosen id expects, because each branch casts it, and a null or mismatched argument
 * throws on that cast. Ids 0 and 1 register named entries on a group scope, and many others act on
 * a SemanticsPropertyReceiver. The rest build an animation transform, set up a NavOptionsBuilder
 * or produce a label string. Results come back as Any?: Unit for setter-style bodies, a String for
 * labels and a ContentTransform for id 21.
 */
package app.preview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import androidx.navigation.NavOptionsBuilder
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogTextKt`
import com.elrodor.bolero.ui.catalog.group.`ComposableSingletons$KatalogUploadKt`
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.util.ext.capitalize
import com.renratro.katalog.domain.GroupScopeImpl
import com.renratro.katalog.dsl.GroupScope

/**
 * Shared single-argument lambda; [id] selects which body runs.
 */
class MultiActionLambda(
    val id: Int,
) : Function1<Any?, Any?> {

    /**
     * Ids are matched exactly, and any id not listed, including negative ones, falls to the else
     * branch, which marks the receiver as a traversal group just as id 11 does.
     */
    override fun invoke(scope: Any?): Any? = when (id) {
        // Registers eleven text-style entries in this order; the second cast needs the argument to
        // be a GroupScopeImpl in particular, not just any GroupScope.
        0 -> {
            val groupScope = scope as GroupScope
            val impl = groupScope as GroupScopeImpl
            impl.compose("MainTitle", `ComposableSingletons$KatalogTextKt`.b)
            impl.compose("Title", `ComposableSingletons$KatalogTextKt`.c)
            impl.compose("SectionTitle", `ComposableSingletons$KatalogTextKt`.d)
            impl.compose("SubSectionTitle", `ComposableSingletons$KatalogTextKt`.e)
            impl.compose("TitleText", `ComposableSingletons$KatalogTextKt`.f)
            impl.compose("PrimaryText", `ComposableSingletons$KatalogTextKt`.g)
            impl.compose("SecondaryText", `ComposableSingletons$KatalogTextKt`.h)
            impl.compose("ActionText", `ComposableSingletons$KatalogTextKt`.i)
            impl.compose("Label", `ComposableSingletons$KatalogTextKt`.j)
            impl.compose("Disclaimer", `ComposableSingletons$KatalogTextKt`.k)
            impl.compose("AssistiveText", `ComposableSingletons$KatalogTextKt`.l)
            Unit
        }
        // Registers three upload entries, default, error and file, on the same kind of group scope
        // as id 0.
        1 -> {
            val groupScope = scope as GroupScope
            val impl = groupScope as GroupScopeImpl
            impl.compose("Upload - Default", `ComposableSingletons$KatalogUploadKt`.b)
            impl.compose("Upload - Error", `ComposableSingletons$KatalogUploadKt`.c)
            impl.compose("Upload - File", `ComposableSingletons$KatalogUploadKt`.d)
            Unit
        }
        2 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.heading()
            Unit
        }
        3 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        // traversalIndex 1f places this node after siblings left at the default 0f within the same
        // traversal group when accessibility services move through the screen.
        4 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.traversalIndex = 1f
            Unit
        }
        5 -> {
            val builder = scope as NavOptionsBuilder
            builder.popUpTo(0)
            // With launchSingleTop set to true, navigating to the destination already on top
            // reuses it instead of stacking a second copy.
            builder.launchSingleTop = true
            Unit
        }
        // Uses the explicitly imported capitalize extension, which wins over any default-imported
        // function of that name, and returns the resulting String.
        6 -> (scope as String).capitalize()
        7 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.hideFromAccessibility()
            Unit
        }
        8 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        // Builds an axis label from the bar entry's x value with toString, so its format depends
        // on the runtime type of x.
        9 -> {
            val entry = scope as BoleroBarChartEntry<*>
            entry.x.toString()
        }
        10 -> {
            scope as Float
            Unit
        }
        11 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.isTraversalGroup = true
            Unit
        }
        // Does the same as id 9 for line-chart entries: the label is x.toString().
        12 -> {
            val entry = scope as BoleroLineChartEntry<*>
            entry.x.toString()
        }
        13 -> {
            scope as Float
            Unit
        }
        // Ids 14 to 16 return the name property of the cast cookie or insight object as the
        // result.
        14 -> (scope as BoleroCookie).name
        15 -> (scope as HotspotInsight).name
        16 -> (scope as PortfolioInsight).name
        17 -> {
            scope as Boolean
            Unit
        }
        18 -> {
            scope as Boolean
            Unit
        }
        // Ids 19 and 20 both set Role.Button, so either id gives the node the same semantics.
        19 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.role = Role.Button
            Unit
        }
        20 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.role = Role.Button
            Unit
        }
        // The entering content grows from scale 0 while fading in. The leaving content shrinks to
        // scale 0 on a spring with stiffness 400f while fading out. togetherWith runs both at
        // once, and the receiver must be an AnimatedContentTransitionScope.
        21 -> {
            scope as AnimatedContentTransitionScope<*>
            (scaleIn(initialScale = 0f) + fadeIn()).togetherWith(
                scaleOut(animationSpec = spring(stiffness = 400f), targetScale = 0f) + fadeOut()
            )
        }
        22 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        23 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        24 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        25 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        // Same effect as id 2: marks the node as a heading.
        26 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.heading()
            Unit
        }
        // Same effect as id 7: removes the node from the accessibility tree.
        27 -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.hideFromAccessibility()
            Unit
        }
        28 -> {
            scope as SemanticsPropertyReceiver
            Unit
        }
        else -> {
            val receiver = scope as SemanticsPropertyReceiver
            receiver.isTraversalGroup = true
            Unit
        }
    }
}
