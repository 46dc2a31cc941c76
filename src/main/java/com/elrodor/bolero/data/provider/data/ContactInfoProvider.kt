/*
 * Loads contact settings into a state flow, checks whether an account is PSN master, and sends
 * contact updates. Loading and the master check run on the provider's own scope, while updates run
 * on a scope the caller passes in. Each kind of work keeps its latest job so a new call can cancel
 * the one before.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoMasterResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactInfoProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField internal val serviceRequestHandler: ServiceRequestHandler,
    internal val accountProvider: AccountProvider,
) {
    private val scope = CoroutineScope(dispatcher)
    private var requestJob: Job? = null
    private var updateJob: Job? = null
    private var isPsnMasterJob: Job? = null
    /**
     * Starts as Loading, so observers see loading until the first request publishes a result; the
     * public state is a read-only view of it.
     */
    internal val mutableState = MutableStateFlow<NetworkDataState<SettingsContactInfoResponse>>(NetworkDataState.Loading)
    val state = mutableState.asStateFlow()

    suspend fun isPsnMaster(account: String): Boolean {
        // The work running in the scope writes its answer into this shared flag, and the method
        // reads it only after await returns; it stays false if nothing sets it.
        val isPsnMaster = Ref.BooleanRef()
        // async waits for its child request before the flag is read
        isPsnMasterJob = scope.async {
            this.isPsnMasterJob(account, this@ContactInfoProvider, isPsnMaster)
        }.await()
        return isPsnMaster.element
    }

    fun refresh(force: Boolean) {
        // A cached Success is kept unless forced: refresh(false) after a successful load does
        // nothing, while refresh(true) always reloads.
        if (!force && state.value is NetworkDataState.Success) return
        isPsnMasterJob?.cancel()
        requestJob?.cancel()
        // Set before launching so observers drop the old result while the new request runs.
        mutableState.value = NetworkDataState.Loading
        requestJob = scope.launch {
            collectContactInfoRequests(this@ContactInfoProvider)
        }
    }

    fun update(
        scope: CoroutineScope,
        contactInfo: SettingsContactInfoResponse,
        callback: suspend (NetworkDataState<SignResponse>) -> Unit
    ) {
        // Only the newest update is kept running, even if the earlier one was started in a
        // different caller scope.
        updateJob?.cancel()
        updateJob = scope.launch {
            ContactInfoUpdate(this@ContactInfoProvider, contactInfo, callback)(this)
        }
    }

}
