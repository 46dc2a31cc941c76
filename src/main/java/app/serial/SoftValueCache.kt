/*
 * Gives each class its own holder, starting with an empty soft reference.
 */
package app.serial

import java.lang.ref.SoftReference

class SoftValueCache : ClassValue<Any>() {

    public override fun computeValue(type: Class<*>): Any {
        val ref = SoftValueHolder()
        ref.reference = SoftReference(null)
        return ref
    }
}
