/*
 * Ignores its argument and returns null for any input.
 */
package com.elrodor.bolero.ui.screen.auth.users

object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(device: Any?): Any? {
        return null
    }
}
