/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload that has clientId, message
 * and loginId into an alert. When the app's messageController is non-null, the text is shown
 * through it as a BoleroMessage.Info. Otherwise a high-priority system notification is posted that
 * opens the app's launch activity. A payload missing any of the three keys is dropped without
 * showing anything, and new tokens are only logged.
 */
package com.elrodor.bolero.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elrodor.bolero.BoleroApp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import timber.log.Timber

class PushNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Timber.tag applies only to the next log call, which is why it is repeated before each
        // one.
        Timber.tag(LOGGER_TAG)
        Timber.d("Got message: $data")

        val bolePersistentValues = (applicationContext as BoleroApp).messageController
        // Taken before the payload checks, so a dropped message still uses up an id; the value
        // serves as both request code and notification id.
        val id = ServiceIdGenerator.counter.incrementAndGet()
        // A missing key ends handling silently; clientId and loginId are used only in the log
        // line.
        val clientId = data["clientId"] ?: return
        val message = data["message"] ?: return
        val loginId = data["loginId"] ?: return
        Timber.tag(LOGGER_TAG)
        Timber.d("Got message for user $loginId (account $clientId): $message")

        if (bolePersistentValues != null) {
            bolePersistentValues.show(
                BoleroMessage.Info(
                    description = message,
                    title = applicationContext.getString(R.string.title_bolero_alert)
                )
            )
        } else {
            val context = applicationContext
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // If the package has no launch intent, no notification is posted.
            val pendingIntent = launchIntent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // A distinct request code per message keeps the pending intents of separate alerts
                // from being merged, and FLAG_ONE_SHOT allows each to fire once.
                PendingIntent.getActivity(
                    context,
                    id,
                    it,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            } ?: return
            val notificationManager = NotificationManagerCompat.from(context)
            // The channel id is the package name, so all pushes share one channel.
            val channelId = context.packageName
            val channelName = getString(R.string.auto_logout_notification_channel)

            // If the user has turned notifications off, the message is only logged.
            if (notificationManager.areNotificationsEnabled().not()) {
                Timber.tag(LOGGER_TAG)
                Timber.i("Notification received but notifications are disabled.")
                return
            }

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(R.drawable.ic_notification)

            builder.setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setShowWhen(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentTitle(getString(R.string.title_bolero_alert))
                .setContentText(message)
                .setTicker(message)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            // Stops the system from adding suggested reply or action buttons.
            builder.setAllowSystemGeneratedContextualActions(false)

            // Configure the notification channel.
            val notificationChannel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)

            val notification = builder.build()
            // A null tag with a fresh id posts a new notification instead of replacing an earlier
            // alert.
            notificationManager.notify(null, id, notification)
        }
    }

    override fun onNewToken(token: String) {
        Timber.tag(LOGGER_TAG)
        Timber.d("Got message: $token")
    }

    companion object {
        private const val LOGGER_TAG = "Firebase Messaging - Push notifications"
    }
}
