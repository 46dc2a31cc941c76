/*
 * Runs a foreground service that shows a low-importance notification counting down the seconds
 * left on the auto-logout timer held by AutoLogoutManager, and tells a bound client when to log
 * out. A client binds, gets the Messenger from onBind, and sends REGISTER_CLIENT with its own
 * replyTo Messenger, which IncomingHandler keeps as the shared replyMessenger. Each start command
 * restarts the timer at one-second intervals. It then collects the timer's remainingSeconds flow
 * on the main thread and rewrites the notification text until fewer than two seconds remain, when
 * LOGOUT goes back to the client. The notification's logout button restarts this service with
 * ACTION_LOGOUT, which sends LOGOUT at once.
 */
package com.elrodor.bolero.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.autologout.AutoLogoutManager
import com.elrodor.bolero.ui.screen.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint(Service::class)
class AutoLogoutForegroundService : Hilt_AutoLogoutForegroundService() {

    /**
     * REGISTER_CLIENT and UNREGISTER_CLIENT come from the client to IncomingHandler, LOGOUT is
     * sent to the client, and ACTION_LOGOUT is the intent action of the notification's logout
     * button.
     */
    companion object {
        const val defaultFlag = 0
        const val REGISTER_CLIENT = 1
        const val UNREGISTER_CLIENT = 2
        const val LOGOUT = 3
        const val ACTION_LOGOUT = "action_logout"
        private const val NOTIFICATION_CHANNEL_ID = "BoleroAutoLogout"
    }

    @Inject
    lateinit var autoLogoutManager: AutoLogoutManager
    /**
     * Created in onCreate before messenger, because the Messenger wraps it and onBind returns that
     * Messenger's binder.
     */
    private lateinit var incomingHandler: IncomingHandler
    private lateinit var messenger: Messenger
    /**
     * Kept so each countdown tick only changes the content text and rebuilds the same
     * notification.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * The main dispatcher keeps collection and notification updates on the main thread, and
     * onDestroy cancels the whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)
    /**
     * Only one countdown collector runs at a time, because each start command cancels the previous
     * one first.
     */
    private var countdownJob: Job? = null

    override fun onBind(intent: Intent): IBinder {
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        incomingHandler = IncomingHandler()
        messenger = Messenger(incomingHandler)
        val context = applicationContext
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "Bolero Timeout",
            NotificationManager.IMPORTANCE_LOW
        )
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
        val logoutLabel = resources.getString(R.string.auto_logout_service_message)
        val title = resources.getString(R.string.auto_logout_notification_channel)
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
        builder.setContentTitle(title)
        builder.setSmallIcon(R.drawable.ic_notification)
        val logoutIntent = Intent(this, AutoLogoutForegroundService::class.java)
        logoutIntent.action = ACTION_LOGOUT
        // The logout button targets this service itself, and FLAG_IMMUTABLE stops the receiving
        // side from changing the intent.
        val logoutPendingIntent = PendingIntent.getService(
            this,
            0,
            logoutIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.addAction(0, logoutLabel, logoutPendingIntent)
        val mainIntent = Intent(this, MainActivity::class.java)
        // Tapping the notification brings an existing MainActivity to the top rather than stacking
        // a new one.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        notificationBuilder = builder
        // Notification id 1 is reused by every later startForeground call, so updates replace this
        // notification in place.
        startForeground(1, builder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, falls to the countdown branch.
        when (intent?.action) {
            ACTION_LOGOUT -> {
                try {
                    val msg: Message = Message.obtain(null, LOGOUT)
                    // If no client has registered, replyMessenger is null and nothing is sent, but
                    // the service still leaves the foreground.
                    incomingHandler.replyMessenger?.send(msg)
                    stopForeground(1)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // If the timer is null nothing is restarted, and the collector launched below
                // finishes at once.
                val timer = autoLogoutManager.userInteractionTimer
                timer?.let {
                    it.stop()
                    // Restart the timer with 1 second intervals so the foreground notification updates every second
                    it.start(TimeUnit.SECONDS.toMillis(1))
                }
                countdownJob?.cancel()
                countdownJob = serviceScope.launch {
                    // Equal consecutive values are dropped, so the notification is rebuilt only
                    // when the count changes.
                    timer?.remainingSeconds?.distinctUntilChanged { old, new -> old == new }?.collect {
                        it?.let {
                            // Values 0 and 1 trigger logout: for example, 3 and 2 show as
                            // remaining seconds, and the next value, 1, sends LOGOUT.
                            if (it < 2) {
                                try {
                                    val msg: Message = Message.obtain(null, LOGOUT)
                                    incomingHandler.replyMessenger?.send(msg)
                                    stopForeground(1)
                                } catch (e: RemoteException) {
                                    e.printStackTrace()
                                }
                            } else {
                                notificationBuilder?.setContentText(getString(R.string.auto_logout_n_seconds_remaining, it))
                                notificationBuilder?.build()?.let {
                                    startForeground(1, it)
                                }
                            }
                        }
                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopForeground(1)
    }

    /**
     * Runs on the main looper and holds at most one reply target: a new REGISTER_CLIENT replaces
     * the earlier client, and other codes are ignored.
     */
    class IncomingHandler : Handler(Looper.getMainLooper()) {
        var replyMessenger: Messenger? = null
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                REGISTER_CLIENT -> {
                    replyMessenger = msg.replyTo
                }
                UNREGISTER_CLIENT -> {
                    replyMessenger = null
                }
            }
        }
    }
}
