package testing

import com.google.firebase.FirebaseApp
import java.lang.reflect.Modifier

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
