/*
 * Starts the PSN master check for one client account on this scope. It builds the master request
 * from clientAccountId and takes the request handler from the provider. Failures go to a
 * NetworkRequestExceptionHandler that shares this scope and the caller's result holder.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.SettingsContactInfoMasterRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.isPsnMasterJob(
    clientAccountId: String,
    contactInfoProvider: ContactInfoProvider,
    isPsnMaster: Ref.BooleanRef,) = isPsnMasterRequest(
    serviceRequestHandler = contactInfoProvider.serviceRequestHandler,
    request = SettingsContactInfoMasterRequest(clientAccountId),
    coroutineExceptionHandler = NetworkRequestExceptionHandler(this@isPsnMasterJob, isPsnMaster),
    isPsnMaster = isPsnMaster,


)
