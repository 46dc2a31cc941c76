/*
 * Runs one of several callback behaviours chosen by kind, taking two untyped arguments and a
 * handler whose expected type depends on kind. Kind 0 turns a drag into a swipe, kinds 2 and 3
 * into a collapse, kind 1 unwraps a personalization option, and any other kind starts an itsme
 * activation request on the view model's scope. Arguments are cast to the types their kind
 * expects, so a mismatch throws ClassCastException.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel.ItsmeActivationExceptionHandler
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel.ItsmeActivationRequestCoroutine
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class MultiLambdaHandler(
    private val kind: Int,
    private val handler: Any
) {
    // kind selects which of the merged lambda bodies runs
    operator fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val dragAmount = p2 as Float
                val onSwipe = handler as (Boolean) -> Unit
                // A drag at or below -5 reports true and one above 5 reports false: -12f calls
                // onSwipe(true), 8f calls onSwipe(false), and 3f or exactly 5f calls nothing.
                if (dragAmount <= -5f) {
                    onSwipe(true)
                } else if (dragAmount > 5f) {
                    onSwipe(false)
                }
                return Unit
            }
            // Returns whatever the handler returns for the option's value; p1 is ignored.
            1 -> return (handler as (Any?) -> Any).invoke(
                (p2 as com.elrodor.bolero.data.model.local.personalization.PersonalizationOption<*>).value
            )
            2, 3 -> {
                val deltaY = p2 as Float
                // Only a delta below -25 collapses: -30f sends COLLAPSED, while exactly -25f or
                // any positive delta does nothing.
                if (deltaY < -25f) {
                    (handler as (GraphState) -> Unit).invoke(com.elrodor.bolero.ui.screen.main.hotspot.GraphState.COLLAPSED)
                }
                return Unit
            }
            else -> {
                val code = p1 as String
                val state = p2 as String
                val vm = handler as AuthenticationItsmeViewModel
                // The same fingerprint value goes into the request and is also handed to the
                // exception handler and the request coroutine.
                val spanKeyRequest = vm.fingerprintProvider.fingerprint(
                    "#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8"
                )
                val authMethod = com.elrodor.bolero.data.model.local.sign.AuthorizationMethod.PIN
                val scope = vm.viewModelScope
                val request = com.elrodor.bolero.data.model.requests.normal.authorization.itsme.ItsmeActivationRequest(
                    vm.user.userId,
                    spanKeyRequest,
                    vm.user.deviceName,
                    code,
                    state
                )
                val errorHandler = CoroutineExceptionHandler.Key.let { key ->
                    ItsmeActivationExceptionHandler(key, scope, vm, spanKeyRequest)
                }
                // launch returns at once, so Unit comes back before the request finishes, and
                // failures reach errorHandler.
                scope.launch(
                    errorHandler,
                    block = ItsmeActivationRequestCoroutine(
                        vm.serviceRequestHandler,
                        request,
                        errorHandler,
                        scope,
                        vm,
                        spanKeyRequest,
                        authMethod
                    )
                )
                return Unit
            }
        }
    }
}
