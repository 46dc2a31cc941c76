package androidx.datastore.core

/**
 * Typed as DataStoreState<Nothing>, so it holds no value, only finalException.
 */
internal class FinalDataStoreState(val finalException: Throwable) : DataStoreState<Nothing>()
