package bellato

import androidx.compose.runtime.MutableIntState

/** Writes the received value into [intState]; [variant] only tells call sites apart, all behave the same. */
class IntStateSetter(
    private val intState: MutableIntState,
    val variant: Int
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // Each call replaces the value; readers of intState see the latest write.
        intState.intValue = state
    }
}
