/*
 * Sends one error state, built from Unit and null, into the enclosing producer's channel.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<NetworkDataState<*>>.emitOrderFormError() {
    send(SharedSteps.errorState(Unit, null))
}
