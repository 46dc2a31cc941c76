/*
 * A no-argument click callback that shows a short toast whose text is chosen by id.
 */
package app.preview

import android.content.Context
import android.widget.Toast

/**
 * The context is held for as long as this object lives and is used to show each toast.
 */
class ToastClickAction(
    val context: Context,
    val id: Int,
) : () -> Unit {

    override fun invoke() {
        when (id) {
            close -> Toast.makeText(
                context,
                "Close",
                Toast.LENGTH_SHORT
            ).show()
            // Any id other than 0 also shows "onClick", so only id 0 produces "Close".
            onClick -> Toast.makeText(
                context,
                "onClick",
                Toast.LENGTH_SHORT
            ).show()
            else -> Toast.makeText(
                context,
                "onClick",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * These are private ids matched by invoke, so callers pass the raw numbers 0 and 1.
     */
    private companion object {
        const val close = 0
        const val onClick = 1
    }
}
