/*
 * Shares a local PDF file through the system app chooser; it is packaged as a no-argument function
 * object so it can be passed around as a callback.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

internal class SharePdfAction(
    val path: String,
    val title: String,
    private val context: Context,
) : () -> Unit {
    override operator fun invoke() {
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // otherwise getUriForFile throws IllegalArgumentException.
        val authority = context.applicationContext.packageName + ".provider"
        val file = File(path)
        val contentUri = FileProvider.getUriForFile(context, authority, file)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, contentUri)
            type = "application/pdf"
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(shareIntent, title))
    }
}
