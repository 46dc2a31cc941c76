package androidx.datastore.core

/**
 * Typed as DataStoreState<Nothing>, so it holds no value, only finalException.
 */
internal class b_2(val finalException: Throwable) : DataStoreState<Nothing>()
