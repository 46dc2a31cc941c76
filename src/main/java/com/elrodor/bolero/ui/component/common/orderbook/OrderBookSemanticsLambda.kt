/*
 * Bundles many small callbacks into one function object whose variant, fixed at construction,
 * picks the branch that invoke runs. Each branch casts the argument to the type it expects, so an
 * argument of the wrong type throws ClassCastException.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import androidx.navigation.PopUpToBuilder
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.onespan.model.DeviceUser

/**
 * Shared callbacks; [variant] selects which one runs.
 */
class OrderBookSemanticsLambda(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            // Among siblings, lower traversal indices are read first: this 1 comes after the 0 set
            // by variant 1 and before the 2 set by variant 7.
            0 -> (value as SemanticsPropertyReceiver).traversalIndex = 1.0f
            1 -> (value as SemanticsPropertyReceiver).traversalIndex = 0.0f
            2 -> (value as SemanticsPropertyReceiver).traversalIndex = 4.0f
            3 -> (value as SemanticsPropertyReceiver).traversalIndex = 3.0f
            4 -> value as SemanticsPropertyReceiver
            // A traversal group makes its children's indices compare only with each other.
            5 -> (value as SemanticsPropertyReceiver).isTraversalGroup = true
            6 -> (value as SemanticsPropertyReceiver).traversalIndex = 1.0f
            7 -> (value as SemanticsPropertyReceiver).traversalIndex = 2.0f
            8 -> value as SemanticsPropertyReceiver
            // Returns the Int unchanged, and variant 28 does the same.
            9 -> return value as Int
            10 -> value as SemanticsPropertyReceiver
            11 -> return (value as SupportTag).name
            12 -> (value as SemanticsPropertyReceiver).isTraversalGroup = true
            13 -> (value as SemanticsPropertyReceiver).role = Role.Button
            // Variants 14 to 17 and variant 24 all mark the node as a heading.
            14 -> (value as SemanticsPropertyReceiver).heading()
            15 -> (value as SemanticsPropertyReceiver).heading()
            16 -> (value as SemanticsPropertyReceiver).heading()
            17 -> (value as SemanticsPropertyReceiver).heading()
            18 -> (value as SemanticsPropertyReceiver).traversalIndex = 1.0f
            19 -> (value as SemanticsPropertyReceiver).traversalIndex = 2.0f
            20 -> (value as SemanticsPropertyReceiver).traversalIndex = 5.0f
            21 -> (value as SemanticsPropertyReceiver).traversalIndex = 6.0f
            22 -> (value as SemanticsPropertyReceiver).isTraversalGroup = true
            23 -> (value as SemanticsPropertyReceiver).isTraversalGroup = true
            24 -> (value as SemanticsPropertyReceiver).heading()
            // A userId of abc yields the key user-abc.
            25 -> return "user-" + (value as DeviceUser).id
            26 -> (value as SemanticsPropertyReceiver).isTraversalGroup = true
            27 -> {
                val builder = value as PopUpToBuilder
                // Pops the target destination as well and saves the state of the popped entries so
                // it can be restored later.
                builder.inclusive = true
                builder.saveState = true
            }
            28 -> return value as Int
            else -> {
                // Any other variant, negative ones included, returns EnterTransition.None, so the
                // content appears without an enter animation.
                value as AnimatedContentTransitionScope<*>
                return EnterTransition.None
            }
        }
        // Branches without their own return give Unit.
        return Unit
    }
}

/** A device user's id is its user id; the list keys read it under this name. */
private val DeviceUser.id: String get() = userId
