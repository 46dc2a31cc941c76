/*
 * Wraps a fixed string as a no-argument function that returns it.
 */
package com.elrodor.bolero.ui.component.blueprint

class CapturedStringFunction(val value: String, val kind: Int) : () -> String {
    override fun invoke(): String = value
}
