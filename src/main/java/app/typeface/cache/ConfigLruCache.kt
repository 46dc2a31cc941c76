/*
 * Fills misses of a 20-entry LRU cache by consulting store: when store.zzh holds an entry for the
 * key whose zza() is non-zero, store is updated and the value is read from a locked copy of
 * store.zza's map; otherwise the miss yields null and nothing is cached.
 */
package app.typeface.cache

import android.text.TextUtils
import androidx.collection.LruCache
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzb
import com.google.android.gms.internal.measurement.zzfx
import com.google.android.gms.measurement.internal.zzhg

class ConfigLruCache(
    @JvmField val store: zzhg
) : LruCache<String, zzb>(20) {

    override fun create(key: String): zzb? {
        Preconditions.checkNotEmpty(key)
        store.zzal()
        Preconditions.checkNotEmpty(key)
        if (!TextUtils.isEmpty(key)) {
            val config = store.zzh.get(key) as zzfx.zzd?
            if (config != null && config.zza() != 0) {
                if (store.zzh.containsKey(key) && store.zzh.get(key) != null) {
                    store.zza(key, store.zzh.get(key) as zzfx.zzd?)
                } else {
                    store.zzv(key)
                }
                // Copy of the cache entries, taken under the cache's lock
                val cache = store.zza
                // The copy is filled while holding cache.lock, so code synchronizing on the same
                // lock cannot change the map mid-copy; a key absent from the copy returns null.
                val entries = LinkedHashMap<Any?, Any?>()
                synchronized(cache.lock) {
                    for (entry in cache.map.map.entries) {
                        entries[entry.key] = entry.value
                    }
                }
                return entries[key] as zzb?
            }
        }
        return null
    }
}
