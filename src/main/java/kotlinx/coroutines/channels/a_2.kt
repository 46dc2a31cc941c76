package kotlinx.coroutines.channels

import android.content.res.Resources
import android.util.TypedValue

/** Dimension conversion shared by the balloon configuration: a value in the given unit to whole pixels. */
object a_2 {

    @JvmStatic
    fun a(unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun a(unit: Int, value: Int): Int = a(unit, value.toFloat())
}
