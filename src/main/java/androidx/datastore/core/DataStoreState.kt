package androidx.datastore.core

/**
 * State of a data store; FinalDataStoreState is the final state, reached after a failure.
 */
internal abstract class DataStoreState<T>
