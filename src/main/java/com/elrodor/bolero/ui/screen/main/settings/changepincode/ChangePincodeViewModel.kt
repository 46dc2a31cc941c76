/*
 * Runs a three-step pincode change. state says which prompt is showing, and oldPincode and
 * newPincode hold the values accepted so far; null in either means that step is still pending.
 * validatePin and updatePincode both pass DigipassSDK the user's Base64-decoded static and dynamic
 * vectors plus a device fingerprint. They then re-encode the dynamic vector the SDK returns and
 * store the user. When the change succeeds, updatePincode pops the screen and shows a success
 * message; when it fails, it throws for the caller to report.
 */
package com.elrodor.bolero.ui.screen.main.settings.changepincode

import android.util.Base64
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.model.response.ChangePincodeResponse
import com.elrodor.bolero.onespan.model.response.ValidatePinResponse
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import com.cyvevex.digipass.sdk.DigipassSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChangePincodeViewModel(
    val accountProvider: AccountProvider,
    val deviceUserStorage: DeviceUserStorage,
    val digipassProvider: DigipassProvider,
) : ViewModel() {

    /**
     * Each step carries the string resource of the prompt shown for it.
     */
    sealed class ChangePincodeState(
        @StringRes val messageResId: Int,
    ) {
        data object ConfirmOldPincode : ChangePincodeState(R.string.change_pincode_confirm_old)
        data object EnterNewPincode : ChangePincodeState(R.string.change_pincode_enter_new)
        data object ConfirmNewPincode : ChangePincodeState(R.string.change_pincode_confirm_new)
    }

    /**
     * Starts at ConfirmOldPincode; inside this class only showError writes it, while
     * PinEnteredHandler moves it forward.
     */
    val state: MutableState<ChangePincodeState> = mutableStateOf(ChangePincodeState.ConfirmOldPincode)
    val oldPincode: MutableState<String?> = mutableStateOf(null)
    val newPincode: MutableState<String?> = mutableStateOf(null)
    /**
     * Must be assigned before showError or updatePincode runs, because both read it and a lateinit
     * property throws when accessed unset.
     */
    lateinit var controls: ScreenControls

    // Resets the flow to the first step and shows the given error.
    fun showError(message: String) {
        state.value = ChangePincodeState.ConfirmOldPincode
        oldPincode.value = null
        newPincode.value = null

        controls.messageController.show(BoleroMessage.Error(message))
    }

    /**
     * Returns true only when the SDK reports return code 0, but the returned dynamic vector is
     * stored whether or not the pin was valid.
     */
    suspend fun validatePin(user: DeviceUser, pincode: String): Boolean {
        val validationResult = DigipassSDK.validatePasswordWithFingerprint(
            user.digipass.staticVector!!.decodeBase64(),
            user.digipass.dynamicVector!!.decodeBase64(),
            pincode,
            digipassProvider.fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        )

        Timber.e("The user password validation has result - [ ${validationResult.returnCode}: ${DigipassSDK.getMessageForReturnCode(validationResult.returnCode)} + ${validationResult.status} + ${validationResult.cause} ]")

        val result = ValidatePinResponse(
            valid = validationResult.returnCode == 0,
            dynamicVector = Base64.encodeToString(validationResult.dynamicVector, Base64.NO_WRAP or Base64.NO_PADDING)
        )

        // The dynamic vector changes on every validation and must be persisted.
        user.digipass.dynamicVector = result.dynamicVector
        deviceUserStorage.store(user)

        return result.valid
    }

    /**
     * A non-zero return code throws before anything is stored or navigated: it throws the SDK's
     * cause if there is one, otherwise an Exception with the SDK message for that code.
     */
    suspend fun updatePincode(user: DeviceUser, oldPin: String, newPin: String) {
        val changeResult = DigipassSDK.changePasswordWithFingerprint(
            user.digipass.staticVector!!.decodeBase64(),
            user.digipass.dynamicVector!!.decodeBase64(),
            oldPin,
            newPin,
            digipassProvider.fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8"),
        )

        if (changeResult.returnCode != 0) {
            Timber.w("Failed to change pincode")
            throw changeResult.cause ?: Exception(DigipassSDK.getMessageForReturnCode(changeResult.returnCode))
        }

        val result = ChangePincodeResponse(
            dynamicVector = Base64.encodeToString(changeResult.dynamicVector, Base64.NO_WRAP or Base64.NO_PADDING),
        )

        user.digipass.dynamicVector = result.dynamicVector
        deviceUserStorage.store(user)

        // Navigation runs on Main because the pin handler calls this on an IO thread.
        withContext(Dispatchers.Main) { controls.navController.popBackStack() }

        // Reached only after a successful change has been stored and the back stack popped.
        controls.messageController.show(
            BoleroMessage.Success(description = controls.resources.getString(R.string.change_pincode_success))
        )
    }
}
