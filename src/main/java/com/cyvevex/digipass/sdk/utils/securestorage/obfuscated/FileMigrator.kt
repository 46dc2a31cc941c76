package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context
import android.util.Log

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

import java.io.File

/**
 * Handles migration of secure-storage files from the legacy `filesDir` location
 * into the app-specific `noBackupFilesDir` directory.
 *
 * @suppress
 */
internal object FileMigrator {

    /**
     * Moves the secure storage file for [fileName] from the legacy
     * `filesDir` to `noBackupFilesDir`.  
     * If the file is not listed in `filesDir` the function returns silently.
     *
     * @param context           Android [Context] used to resolve the directories.
     * @param fileName          Identifier of the storage file to move.
     * @throws SecureStorageSDKException if the listed file does not exist.
     */
    @Throws(SecureStorageSDKException::class)
    fun moveToNoBackupDir(context: Context, fileName: String) {
        // Context.fileList lists filesDir. At most one matching name is handled, then the function
        // returns.
        with(SecureStorageFiles) {
            // Move old storage files to the noBackupFilesDir
            context.fileList().forEach { _fileName ->
                if (_fileName == fileName.toFileName()) {
                    // Retrieve the old secure storage file in the private storage and move it to the noBackupFilesDir
                    val sourcePath = context.filesDir.absolutePath + "/" + fileName.toFileName()
                    val sourceFile = File(sourcePath)
                    // A name that was listed but has since disappeared makes the caller get -4304.
                    if (!sourceFile.exists()) {
                        throw SecureStorageSDKException(-4304)
                    }

                    val destinationPath = context.noBackupFilesDir.absolutePath + "/" + fileName.toFileName()
                    val destinationFile = File(destinationPath)
                    try {
                        // renameTo signals failure by returning false. The -4304 thrown here is
                        // caught just below and only logged, so the caller sees no error and the
                        // file stays in filesDir.
                        if (!sourceFile.renameTo(destinationFile)) {
                            // Cannot move storage file to the Android Auto Backup safe exclusion path
                            throw SecureStorageSDKException(-4304)
                        }
                    } catch (exception: SecureStorageSDKException) {
                        // A failed move is only logged
                        Log.e("SecureStorageSDK", exception.message!!)
                    }

                    // Returning after the match stops the scan of the remaining names.
                    return
                }
            }
        }
    }
}
