/*
 * Any version check error, whatever its content, clears the result to null.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.model.error.BoleroServiceError

internal suspend fun onCheckVersionError(
    it: BoleroServiceError,
    viewModel: AuthViewModel,
) {
    viewModel.setVersionCheckResult(null)
}
