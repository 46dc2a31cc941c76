/*
 * Decides whether the signed-in user holds a permission by comparing the ranks of
 * PermissionProfile entries. The active profile is named by the idToken value, and the profile
 * each permission requires comes from the current account's permissions map. Unknown profile names
 * fall back to INVALID.
 */
package com.elrodor.bolero.data.provider

import com.elrodor.bolero.data.model.local.permission.PermissionProfile
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.util.ext.findEntryByName
import kotlinx.coroutines.flow.first

class PermissionProvider(
    private val accountProvider: AccountProvider,
    private val sessionProvider: SessionProvider,
) {
    suspend fun hasPermission(permission: PermissionType): Boolean {
        val currentUserProfile = accountProvider.currentAccount.first()
        // A null idToken leaves allPermissions null, which makes the result false.
        val allPermissions = sessionProvider.idToken.first()?.let { activeProfileName ->
            PermissionProfile.entries.findEntryByName(activeProfileName) ?: PermissionProfile.INVALID
        }

        return if (currentUserProfile != null && allPermissions != null) {
            // Keys matching no PermissionType become a null key; if two keys resolve to the same
            // type, toMap keeps the last.
            val permissions = currentUserProfile.permissions.value.map {
                PermissionType.entries.findEntryByName(it.key) to (PermissionProfile.entries.findEntryByName(it.value) ?: PermissionProfile.INVALID)
            }.toMap()
            // The active profile must rank at least as high as the profile required for this permission
            allPermissions.ordinal >= permissions.getOrDefault(permission, PermissionProfile.INVALID).ordinal
        } else {
            // No current account or no idToken means no permission.
            false
        }
    }
}
