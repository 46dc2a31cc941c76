/*
 * Runs one of many small behaviours chosen by an integer kind that is fixed when the object is
 * built, so each instance always does the same thing. Most kinds cast the argument to a
 * SemanticsPropertyReceiver and set one accessibility property: role, heading, traversal index,
 * traversal group, selected or hidden. Kinds 27 and 28 look up a kotlinx.serialization serializer
 * for a KClass instead. Every branch casts before anything else, so a wrong argument type throws
 * ClassCastException even in branches that then do nothing.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull

/**
 * Shared small lambdas, picked by [kind].
 */
class ComposeSemanticsLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * Every kind returns Unit except 27 and 28, which return a serializer or null. Any kind
     * outside 0..28, including a negative one, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 expects a List rather than a semantics receiver, and it only casts.
        0 -> { p1 as List<*>; Unit }
        1 -> { Unit }
        // Kinds 2, 23 and 24 are identical. Kinds 7, 14, 15 and 26 likewise all just mark a
        // heading.
        2 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.role = Role.Button; Unit }
        // Kinds 3, 4, 10, 21 and 25 only check the receiver type and set nothing.
        3 -> { p1 as SemanticsPropertyReceiver; Unit }
        4 -> { p1 as SemanticsPropertyReceiver; Unit }
        // A traversal index of -2 is lower than the default 0, so a screen reader visits this
        // heading before its siblings in the same traversal group.
        5 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.heading(); receiver.traversalIndex = -2.0f; Unit }
        6 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.isTraversalGroup = true; Unit }
        7 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.heading(); Unit }
        // Kinds 8, 9, 11 and 17 all hide the node from accessibility services.
        8 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.hideFromAccessibility(); Unit }
        9 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.hideFromAccessibility(); Unit }
        10 -> { p1 as SemanticsPropertyReceiver; Unit }
        11 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.hideFromAccessibility(); Unit }
        12 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.selected = true; Unit }
        13 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.selected = false; Unit }
        14 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.heading(); Unit }
        15 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.heading(); Unit }
        16 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.isTraversalGroup = true; Unit }
        17 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.hideFromAccessibility(); Unit }
        // Kinds 18, 19 and 20 give indices 0, 1 and 2. Applied to three sibling nodes, they are
        // read in that order whatever their layout position.
        18 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.traversalIndex = 0.0f; Unit }
        19 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.traversalIndex = 1.0f; Unit }
        20 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.traversalIndex = 2.0f; Unit }
        21 -> { p1 as SemanticsPropertyReceiver; Unit }
        // Kind 22 announces the node as a dropdown list rather than a button.
        22 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.role = Role.DropdownList; Unit }
        23 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.role = Role.Button; Unit }
        24 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.role = Role.Button; Unit }
        25 -> { p1 as SemanticsPropertyReceiver; Unit }
        26 -> { val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver; receiver.heading(); Unit }
        // Returns a serializer for the class, falls back to PolymorphicSerializer when p1 is an
        // interface, and otherwise returns null.
        27 -> { p1 as KClass<*>; p1.serializerOrNull() ?: (if (p1.java.isInterface) PolymorphicSerializer(p1) else null) }
        // Same lookup as kind 27, then makes the result nullable; a null result stays null.
        28 -> { p1 as KClass<*>; (p1.serializerOrNull() ?: (if (p1.java.isInterface) PolymorphicSerializer(p1) else null))?.nullable }
        else -> { p1 as ClassSerialDescriptorBuilder; Unit }
    }
}
