/*
 * Returns a semantics block that exposes a page arrow to accessibility services as a button with a
 * description, a traversal order and a click action that runs the given action. previous chooses
 * between two description strings and two traversal indexes, placing the previous button (3f)
 * before the other one (4f).
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.data.provider.BoleroResources

val PageButtonSemantics: (() -> Unit, BoleroResources, Boolean) -> (SemanticsPropertyReceiver.() -> Unit) =
    { action, resources, previous ->
        {
            if (previous) {
                contentDescription = resources.getString(2131821122)
                role = Role.Button
                traversalIndex = 3f
                // Returning true reports the click as handled.
                onClick {
                    action()
                    true
                }
            } else {
                contentDescription = resources.getString(2131821119)
                role = Role.Button
                traversalIndex = 4f
                onClick {
                    action()
                    true
                }
            }
        }
    }
