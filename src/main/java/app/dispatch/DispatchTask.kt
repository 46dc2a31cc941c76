/*
 * Runs one of several small deferred actions, chosen by slot, on the object held in arg, so a
 * single Runnable type can be posted for each of them. Both fields are fixed at construction, and
 * run() casts arg to the type its slot expects, so a mismatched pair fails with ClassCastException
 * only when the task runs. The actions are saving a queue to shared preferences, recreating an
 * activity, showing the soft keyboard, restoring fragment view state, running pending fully-drawn
 * work, applying locales, and updating Lottie progress and listeners.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentDialog
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.ripple.RippleHostView
import androidx.core.app.ActivityRecreator
import androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.google.firebase.messaging.SharedPreferencesQueue
import tasks.PostedTask

/**
 * slot picks the branch in run(), and arg must have that branch's type; for example, slot 2 needs
 * a View and slot 8 a String.
 */
class DispatchTask(
    val slot: Int,
    val arg: Any,
) : Runnable {
    override fun run() {
        // Slots 0 to 9 each have a branch; every other value, negatives included, falls to else
        // and is treated as a LottieTask.
        when (slot) {
            0 -> {
                val args = arg as SharedPreferencesQueue
                // The queue is read and written inside the internalQueue lock, so code that also
                // locks on it can't change the queue mid-snapshot; entries a and b with separator
                // "," are stored as "a,b,".
                synchronized(args.internalQueue) {
                    // Every entry is followed by the separator, the last one too
                    val builder = StringBuilder()
                    for (entry in args.internalQueue) {
                        builder.append(entry)
                        builder.append(args.itemSeparator)
                    }
                    // commit() writes synchronously on the calling thread, and its result is
                    // ignored.
                    args.sharedPreferences
                        .edit()
                        .putString(
                            args.queueName,
                            builder.toString(),
                        ).commit()
                }
            }
            1 -> {
                val activity = arg as Activity
                // A finishing activity is left alone; no branch recreates it.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Below API 28 relaunch through the activity thread via reflection,
                        // falling back to recreate() whenever that is not possible or fails
                        val isOreo = sdk == 26 || sdk == 27
                        val requestRelaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
                        var relaunched = false
                        // On API 26 and 27 the reflective path needs requestRelaunchActivityMethod. Below
                        // 26 it only needs one of the two performStop methods.
                        if ((!isOreo || requestRelaunchMethod != null) &&
                            (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)
                        ) {
                            // Any Throwable from reflection or the relaunch is swallowed, which
                            // leaves relaunched false so the plain recreate() below still runs.
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                // A null token or a null activity thread leaves relaunched false
                                // and falls through to recreate().
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = LifecycleCheckCallbacks(activity)
                                        // The callbacks are registered before the relaunch is
                                        // requested, so they are in place for the lifecycle events
                                        // that follow it.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = ActivityRecreator.mainHandler
                                        // Posting to the main handler means this task runs after
                                        // the current main-thread message, not immediately.
                                        mainHandler.post(PostedTask(callbacks, 1, token))
                                        try {
                                            // Below API 26 the relaunch is still recreate(); only
                                            // on 26 and 27 is the activity thread called directly.
                                            if (!isOreo) {
                                                activity.recreate()
                                            } else {
                                                // The non-null assertion holds because the check
                                                // above requires requestRelaunchActivityMethod when isOreo
                                                // is true.
                                                requestRelaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false,
                                                )
                                            }
                                        } finally {
                                            // This sits in finally, so the task holding the
                                            // application and the callbacks is posted even when
                                            // the relaunch throws.
                                            mainHandler.post(PostedTask(application, 2, callbacks))
                                        }
                                        relaunched = true
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Covers each case the reflective path skipped or failed, so the activity
                        // is recreated either way.
                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }
            2 -> {
                val arg = arg as View
                val imm =
                    arg.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 0 requests the keyboard with no extra options; the returned Boolean is
                // ignored.
                imm.showSoftInput(arg, 0)
            }
            3 -> {
                val fragment = arg as Fragment
                // The saved state is handed to the view lifecycle owner and then cleared, so a
                // later run can't restore it again.
                fragment.mViewLifecycleOwner.performRestore(fragment.mSavedViewRegistryState)
                fragment.mSavedViewRegistryState = null
            }
            4 -> {
                val args = arg as ComponentActivity.ReportFullyDrawnExecutorImpl
                // When nothing is pending, currentRunnable is null and nothing runs.
                val onContentChangeFinishedRunnable = args.currentRunnable
                if (onContentChangeFinishedRunnable != null) {
                    onContentChangeFinishedRunnable.run()
                    // Clearing it after the run stops a repeated task from running the same work
                    // twice.
                    args.currentRunnable = null
                }
            }
            5 -> ComponentDialog.`onBackPressedDispatcher$lambda$1`(arg as ComponentDialog)
            6 -> RippleHostView.`setRippleState$lambda$2`(arg as RippleHostView)
            7 -> {
                val arg = arg as Context
                AppCompatDelegate.syncRequestedAndStoredLocales(arg)
            }
            8 -> {
                val value = arg as String
                // The string is read as comma-separated language tags; for example, "en-US,fr"
                // gives two locales, which become the application locales.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(value))
            }
            9 -> {
                val lottieDrawable = arg as LottieDrawable
                val forceDrawingSemaphore = lottieDrawable.setProgressDrawLock
                val compositionLayer = lottieDrawable.compositionLayer
                // When no composition layer is loaded, there is nothing to update and the
                // semaphore isn't touched.
                if (compositionLayer != null) {
                    try {
                        // Holding the semaphore keeps this progress update from overlapping code
                        // that takes the same semaphore.
                        forceDrawingSemaphore.acquire()
                        try {
                            compositionLayer.setProgress(lottieDrawable.animator.getAnimatedValueAbsolute())
                        } finally {
                            // Releasing in finally keeps a throwing setProgress from leaving the
                            // semaphore held.
                            forceDrawingSemaphore.release()
                        }
                    } catch (e: InterruptedException) {
                        // interrupted: skip this update
                    }
                }
            }
            else -> {
                (arg as LottieTask<*>).notifyListenersInternal()
            }
        }
    }
}
