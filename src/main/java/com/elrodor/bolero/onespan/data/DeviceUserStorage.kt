/*
 * Keeps DeviceUser records in secure storage as JSON: the key "accounts" holds an index of user
 * ids, and each user sits under its own key built from its id. Every read goes through readUsers,
 * and store and remove rewrite the whole set through storeUsers. Writes are followed by
 * storageProvider.persist(), and then the saved list is read back and returned. Methods returning
 * lists log any exception and give an empty list.
 */
package com.elrodor.bolero.onespan.data

import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class DeviceUserStorage(
        private val storageProvider: SecureStorageProvider,
        private val json: Json
) {
    /**
     * Returns null both when no user has this id and when reading failed, because getUsers yields
     * an empty list on error.
     */
    suspend fun getUser(id: String): DeviceUser? = withContext(Dispatchers.IO) {
        getUsers().firstOrNull { it.userId == id }
    }

    private suspend fun readUsers(): List<DeviceUser> {
        val secureStorage = storageProvider.provide()
        // A storage without the index key reads as having no users rather than failing.
        val accountList = if (secureStorage.contains("accounts")) {
            val string = secureStorage.getString("accounts")
            json.decodeFromString<List<String>>(string)
        } else {
            emptyList()
        }

        // Each id in the index points to a key "account0" plus that id. If reading or decoding
        // any one entry fails, the exception is passed to the caller.
        return accountList.map { s ->
            val string = secureStorage.getString("account0$s")
            json.decodeFromString<DeviceUser>(string)
        }.sortedBy {
            it.userName
        }.distinctBy {
            it.userId
        }
    }

    suspend fun getUsers(): List<DeviceUser> = withContext(Dispatchers.IO) {
        try {
            readUsers()
        } catch (e: Exception) {
            if (e is SecureStorageSDKException) {
                Timber.d(e, "Storage failed with code [" + e.errorCode + "] (error code reference in SecureStorageSDKErrorCodes)")
            } else {
                Timber.d(e, "Unexpected exception")
            }
            // An empty result means either no users or a failed read, and callers cannot tell
            // which.
            emptyList()
        }
    }

    suspend fun remove(user: DeviceUser): List<DeviceUser> = withContext(Dispatchers.IO) {
        try {
            // The whole list is loaded, the matching id dropped, and the remainder written back in
            // full.
            val users = readUsers().toMutableList()
            users.removeAll {
                it.userId == user.userId
            }
            storeUsers(users)
        } catch (e: Exception) {
            if (e is SecureStorageSDKException) {
                Timber.d(e, "Storage failed with code [" + e.errorCode + "] (error code reference in SecureStorageSDKErrorCodes)")
            } else {
                Timber.d(e, "Unexpected exception")
            }
            emptyList()
        }
    }

    suspend fun store(user: DeviceUser): List<DeviceUser> = withContext(Dispatchers.IO) {
        try {
            val users = readUsers().toMutableList()
            users.removeAll {
                it.userId == user.userId
            }
            // Removing first makes this an upsert: storing id "7" with a new name replaces the old
            // entry instead of adding a second.
            users.add(user)
            storeUsers(users)
        } catch (e: Exception) {
            if (e is SecureStorageSDKException) {
                Timber.d(e, "Storage failed with code [" + e.errorCode + "] (error code reference in SecureStorageSDKErrorCodes)")
            } else {
                Timber.d(e, "Unexpected exception")
            }
            emptyList()
        }
    }

    private suspend fun storeUsers(value: List<DeviceUser>): List<DeviceUser> = withContext(Dispatchers.IO) {
        try {
            val secureStorage = storageProvider.provide()
            val ids = value.map { it.userId }
            // Ids are saved sorted, e.g. users "b" then "a" give the index ["a","b"].
            secureStorage.putString("accounts", json.encodeToString(ids.sorted()))
            value.forEach { u ->
                val storage = storageProvider.provide()
                storage.putString("account0${u.userId}", json.encodeToString(u))
            }
            storageProvider.persist()
            // The result is read back from storage, so it is ordered by userName rather than in
            // the order given.
            getUsers()
        } catch (e: Exception) {
            if (e is SecureStorageSDKException) {
                Timber.d(e, "Storage failed with code [" + e.errorCode + "] (error code reference in SecureStorageSDKErrorCodes)")
            } else {
                Timber.d(e, "Unexpected exception")
            }
            emptyList()
        }
    }
}
