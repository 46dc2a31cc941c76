/*
 * Turns the server's minimum and current versions into a version check result. Both are checked
 * with VersionCheckUtil.compareVersion, and the minimum is checked first. When neither comparison
 * is negative, or comparing fails, the result is null.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.model.responses.version.VersionCheckResponse
import com.elrodor.bolero.util.VersionCheckUtil
import timber.log.Timber

internal suspend fun onCheckVersionSuccess(
    data: VersionCheckResponse,
    viewModel: AuthViewModel,
) {
    val minVersion = data.minVersion
    val currentVersion = data.currentVersion
    try {
        when {
            // A negative result for minVersion wins: with compareVersion(minVersion) = -1 the
            // result is UPDATE_REQUIRED, and currentVersion is not compared at all.
            VersionCheckUtil.compareVersion(minVersion) < 0 -> viewModel.setVersionCheckResult(AuthViewModel.VersionCheckResult.UPDATE_REQUIRED)
            VersionCheckUtil.compareVersion(currentVersion) < 0 -> viewModel.setVersionCheckResult(AuthViewModel.VersionCheckResult.UPDATE_AVAILABLE)
            else -> viewModel.setVersionCheckResult(null)
        }
    } catch (ignore: IllegalArgumentException) {
        // A comparison that throws IllegalArgumentException is logged and treated as no update
        // needed.
        Timber.tag("VersionCheck").d(ignore, "Failed to compare versions")
        viewModel.setVersionCheckResult(null)
    }
}
