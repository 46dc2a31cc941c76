package app.typeface.cache

import android.text.TextUtils
import androidx.collection.LruCache
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzb
import com.google.android.gms.internal.measurement.zzfl
import com.google.android.gms.measurement.internal.zzgy

/**
 * Holds at most 20 entries, each counted as 1 by LruCache's default size.
 */
class ConfigLruCache(
    @JvmField val store: zzgy
) : LruCache<String, zzb>(20) {

    /**
     * LruCache calls this on a miss; returning null caches nothing, so the same key is tried again
     * on the next get.
     */
    override fun create(key: String): zzb? {
        Preconditions.checkNotEmpty(key)
        store.j()
        Preconditions.checkNotEmpty(key)
        if (!TextUtils.isEmpty(key)) {
            val config = store.h.get(key) as zzfl.zzd?
            if (config != null && config.q() != 0) {
                if (store.h.containsKey(key) && store.h.get(key) != null) {
                    store.w(key, store.h.get(key) as zzfl.zzd?)
                } else {
                    store.I(key)
                }
                // Copy of the cache entries, taken under the cache's lock
                val cache = store.j
                val entries = LinkedHashMap<Any?, Any?>()
                synchronized(cache.c) {
                    for (entry in cache.b.a.entries) {
                        entries[entry.key] = entry.value
                    }
                }
                // The copy is read after the lock is released; a key absent from it gives null.
                return entries[key] as zzb?
            }
        }
        return null
    }
}
