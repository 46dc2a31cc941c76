package app.serial

import java.lang.ref.SoftReference

/**
 * A per-class cache slot of SoftValueCache: the value is held softly, so it can be reclaimed
 * under memory pressure and then computed again.
 */
class SoftValueHolder {
    @JvmField
    @Volatile
    var reference: SoftReference<Any?> = SoftReference(null)
}
