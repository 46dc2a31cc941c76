/*
 * Bundles the main activity's bottom-navigation and auto-logout service callbacks behind one
 * Function0, chosen by which. Case 0 builds the five bottom-navigation items, and case 1 drops the
 * app's message controller and closes the extend dialog. Case 2 stops and unbinds the auto-logout
 * service, and case 3 starts and binds it. Case 4 reads the communication badge flag, and any
 * other value logs out. Only cases 0 and 4 return a real value; the rest return Unit.
 */
package com.elrodor.bolero.ui.screen.main

import android.content.Intent
import android.os.Message
import android.os.RemoteException
import com.elrodor.bolero.BoleroApp
import com.elrodor.bolero.service.AutoLogoutForegroundService
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import common.IndexedLambda
import compat.ServiceStarter

public class MainActivityBottomNavAction(
    private val activity: MainActivity,
    // Selects which of the bundled actions invoke() runs.
    private val which: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (which) {
            0 -> {
                // Search alone passes no fifth argument. Communication's fifth argument is a
                // lambda that re-enters this class with case 4, so the badge flag is read each
                // time the lambda is called rather than once here.
                return listOf(
                    BoleroBottomNavigationItem(
                        2131231021,
                        2131231019,
                        MainDestination.Home(null),
                        activity.resources.getString(2131821273),
                        IndexedLambda(27),
                    ),
                    BoleroBottomNavigationItem(
                        2131230931,
                        2131230929,
                        MainDestination.WatchlistAlerts(),
                        activity.resources.getString(2131821276),
                        IndexedLambda(27),
                    ),
                    BoleroBottomNavigationItem(
                        2131230915,
                        2131230913,
                        MainDestination.Search,
                        activity.resources.getString(2131821275),
                    ),
                    BoleroBottomNavigationItem(
                        2131230970,
                        2131230968,
                        MainDestination.NewsInspiration(),
                        activity.resources.getString(2131821274),
                        IndexedLambda(27),
                    ),
                    BoleroBottomNavigationItem(
                        2131230967,
                        2131230965,
                        MainDestination.Communication(),
                        activity.resources.getString(2131821272),
                        { MainActivityBottomNavAction(activity, 4)() as Boolean },
                    )
                )
            }

            1 -> {
                val applicationContext = activity.applicationContext
                (applicationContext as BoleroApp).messageController = null
                // extendDialog may be null, in which case nothing is dismissed.
                activity.autoLogoutNavigator.extendDialog?.dismiss()
            }

            2 -> {
                // The service is stopped first, then sent message 2 through the messenger before
                // the binding is dropped; the isServiceBound check keeps the unbind to one call
                // per bind.
                activity.stopService(Intent(activity, AutoLogoutForegroundService::class.java))
                try {
                    if (activity.isServiceBound) {
                        val serviceMessenger = activity.serviceMessenger
                        if (serviceMessenger != null) {
                            val msg = Message.obtain(null, 2)
                            try {
                                serviceMessenger.send(msg)
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        }
                        activity.unbindService(activity.serviceConnection)
                        // Cleared so that a later run of this case skips both the message and the
                        // unbind.
                        activity.isServiceBound = false
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            3 -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val intent = Intent(activity, AutoLogoutForegroundService::class.java)
                    ServiceStarter.start(activity, intent)
                    // The service is both started and bound here, which is why case 2 calls
                    // stopService as well as unbindService.
                    activity.bindService(intent, activity.serviceConnection, 1)
                }
            }

            4 -> return activity.viewModel.showCommunicationBadge.value as Boolean
            else -> activity.autoLogoutNavigator.logout()
        }
        return Unit
    }
}
