package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

/**
 * Manages file storage for encrypted secure storage data,
 * providing utilities for file prefixing and existence checks.
 *
 * @suppress
 */
internal object SecureStorageFiles {

    /**
     * Every storage file name starts with this prefix. The lookups here and in FileMigrator all
     * depend on it, so changing it leaves files written under the old prefix unfound.
     */
    private val FILE_PREFIX = String(byteArrayOf(86, 68, 83, 95))

    /**
     * Checks whether a secure-storage file with the given [filename] exists in the app's no-backup directory.
     *
     * A file is considered to exist if its size is at least the length of [SecureStorageKeys.LEGACY_STORAGE_VERSION].
     */
    fun fileExists(filename: String?, context: Context): Boolean {
        // listFiles returns null when the directory cannot be read, and that case counts as no
        // file.
        context.noBackupFilesDir.listFiles()?.let {
            if (it.isNotEmpty()) {
                for (sub in it) {
                    val realFileName = filename.toFileName()
                    // A file shorter than LEGACY_STORAGE_VERSION counts as absent. An empty file
                    // therefore gives false here but true from containsFile.
                    if (sub.exists() && sub.name == realFileName && sub.length() >= SecureStorageKeys.LEGACY_STORAGE_VERSION.length) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Checks whether a file with the given [filename] (prefixed with [FILE_PREFIX]) is present
     * in the app's no-backup directory listing.
     */
    fun containsFile(filename: String?, context: Context): Boolean {
        context.noBackupFilesDir.list()?.let {
            if (it.isNotEmpty()) {
                for (sub in it) {
                    val realFileName = filename.toFileName()
                    if (sub == realFileName) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * A null receiver is appended as the text "null", so a null filename maps to the prefix
     * followed by "null".
     */
    fun String?.toFileName(): String {
        return with(StringBuilder()) {
            append(FILE_PREFIX) // Add the storage file prefix
            append(this@toFileName)
        }.toString()
    }

    @Throws(SecureStorageSDKException::class)
    fun readFile(filename: String?, context: Context): String {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        val file = File(context.noBackupFilesDir, filename.toFileName())

        // Any failure, including a missing file, is rethrown as -4305 with the cause attached.
        try {
            file.inputStream().use { inputStream ->
                var bytesRead = inputStream.read(buffer)
                // The file is read in 1024-byte chunks until read returns -1 at end of file.
                while (bytesRead != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    bytesRead = inputStream.read(buffer)
                }
            }
            // Decoding happens only after all bytes are collected, so a UTF-8 character split
            // across two chunks stays intact.
            return String(outputStream.toByteArray(), Charsets.UTF_8)
        } catch (exception: Exception) {
            // An exception occurred
            throw SecureStorageSDKException(-4305, exception)
        }
    }
}
