package testing

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.google.firebase.FirebaseApp
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor

/**
 * What a new process starts from. The app's DataStores are process-wide singletons (their delegates sit in static
 * fields) and Robolectric keeps static state between the tests of one JVM while each test gets new files: dropping
 * the open stores, as a new process starts without them, makes the next read open the current test's files.
 */
fun dropDataStores() {
    for (name in listOf("GlobalStorage", "PersonalizationStorage", "RecentSearchStorage", "SortStorage", "KoerstStorage")) {
        val storage = Class.forName("com.elrodor.bolero.data.storage.$name")
        for (field in (listOf(storage) + storage.declaredClasses).flatMap { it.declaredFields.asList() }) {
            if (!Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            val delegate = field.get(null) ?: continue
            if (!delegate.javaClass.name.endsWith("SingletonDelegate")) continue
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
    }
}

/**
 * Firebase's default app and the store of its messaging token are process-wide too (static fields): dropped, the start's
 * FirebaseInitProvider creates the app for the current application, and the token store opens its files, as in a new process.
 */
fun dropFirebase() {
    FirebaseApp.clearInstancesForTest()
    Class.forName("com.google.firebase.messaging.FirebaseMessaging").getDeclaredField("store").apply { isAccessible = true }.set(null, null)
}

/**
 * Compose's main-thread dispatcher is process-wide too, and so is its work (the snapshot's change notices), while
 * Robolectric empties the main looper and the choreographer's queues after each test: the message and frame callback
 * that a test left waiting were lost, and the dispatcher, which posts them only when none waits, never ran again (the
 * next start's effects did not start, so the splash stayed, its frames going without end). They are posted again.
 */
fun repostUiDispatch() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    val callback = field("dispatchCallback").get(dispatcher)
    if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
    if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}
