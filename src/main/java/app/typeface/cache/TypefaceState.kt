/*
 * Three untyped slots, source, parent and value, are filled differently by each constructor; the
 * TypefaceResult form snapshots the result's value and links a parent, so isLoaded can report a
 * change anywhere up that chain, while the companion keeps one lazily built instance tied to the
 * application context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.typeface.cache

import android.content.Context
import android.graphics.Typeface
import android.location.LocationManager
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.TypefaceResult
import location.LocationState
import pool.ObjectPool

class TypefaceState {
    @JvmField
    val source: Any?

    @JvmField
    var parent: Any? = null

    @JvmField
    var value: Any? = null

    constructor(source: Any?, parent: Any?, value: Any?) {
        this.source = source
        this.parent = parent
        this.value = value
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        value = LocationState()
        source = context
        parent = locationManager
    }

    constructor() {
        source = ObjectPool(8)
    }

    constructor(result: TypefaceResult, parent: TypefaceState?) {
        source = result
        this.parent = parent
        value = result.value
    }

    fun getTypeface(): Typeface {
        return value as Typeface
    }

    /**
     * True when the observed value no longer matches the one taken at creation, or a parent says so
     */
    fun isLoaded(): Boolean {
        // Compares by identity against the snapshot from construction and needs source to be a
        // State, as the TypefaceResult constructor sets it. Example: unchanged value and no parent
        // gives false; unchanged value with a parent reporting true gives true.
        if ((source as State<*>).value === value) {
            val parentState = parent as TypefaceState?
            if (parentState == null || !parentState.isLoaded()) {
                return false
            }
        }
        return true
    }

    companion object {
        @JvmField
        var instance: TypefaceState? = null

        @JvmStatic
        fun getInstance(context: Context): TypefaceState {
            if (instance == null) {
                // The application context outlives any single Activity, so the stored instance
                // does not keep one alive.
                val applicationContext = context.applicationContext
                instance = TypefaceState(
                    applicationContext,
                    applicationContext.getSystemService(
                        "location"
                    ) as LocationManager?
                )
            }
            return instance!!
        }
    }
}
