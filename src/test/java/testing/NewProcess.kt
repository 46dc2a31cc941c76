package testing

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
