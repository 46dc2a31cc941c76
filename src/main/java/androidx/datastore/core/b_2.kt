package androidx.datastore.core

/**
 * Typed as f_2<Nothing>, so it holds no value, only finalException.
 */
internal class b_2(val finalException: Throwable) : f_2<Nothing>()
