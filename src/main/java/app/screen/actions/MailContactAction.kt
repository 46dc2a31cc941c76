/*
 * Runs one of two click actions chosen by type, and each branch reads the untyped target, extra
 * and extraCallback fields as its own types. Type 0 logs a mail event, then either navigates to
 * the in-app contact message screen or opens the system email chooser. Any other type writes a
 * selection into a Compose state and passes it to a callback.
 */
package app.screen.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.util.MailUtil

class MailContactAction(
    private val type: Int,
    private val target: Any,
    private val extra: Any?,
    private val extraCallback: Any,
    private val isContact: Boolean
) : () -> Unit {
    override fun invoke() {
        when (type) {
            Type.FOOTER -> {
                val controls = target as ScreenControls
                val context = extra as Context
                val resources = extraCallback as BoleroResources
                controls.analyticsProvider.logEvent(AnalyticsEvent.MailBoleroEvent())
                if (isContact) {
                    controls.navController.navigate(MainDestination.Settings.Contact.Message)
                } else {
                    // If no activity can handle the chooser intent, startActivity throws
                    // ActivityNotFoundException. The catch shows the user a short toast instead of
                    // letting the exception escape the click.
                    try {
                        context.startActivity(
                            Intent.createChooser(
                                MailUtil.createEmailIntent(context),
                                "Email:"
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(
                            context,
                            resources.getString(2131821152),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                // With isContact true the selection is cleared to null; otherwise it takes extra.
                // The callback receives the value just stored.
                val selectionInternal = target as MutableState<Any?>
                selectionInternal.value = if (isContact) null else extra
                (extraCallback as (Any?) -> Unit)(selectionInternal.value)
            }
        }
    }

    private object Type {
        const val FOOTER = 0
    }
}
