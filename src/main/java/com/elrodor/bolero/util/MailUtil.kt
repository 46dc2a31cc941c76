/*
 * Builds a contact email intent whose body is a fixed description followed by a device report.
 * createEmailIntent calls buildDeviceInfo with no customer or user values. buildDeviceInfo reads
 * build properties, package info and string resources from the given Context, and neither function
 * keeps state between calls.
 */
package com.elrodor.bolero.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.elrodor.bolero.R
import com.elrodor.bolero.util.ext.capitalize
import timber.log.Timber

object MailUtil {

    /**
     * Returns an ACTION_SEND intent carrying recipient, subject and body; the caller still has to
     * start it.
     */
    fun createEmailIntent(context: Context): Intent {
        val emptyIntent = Intent(Intent.ACTION_SENDTO)
        emptyIntent.data = Uri.parse("mailto:")

        // Both arguments are null here, so the report has no customer or username lines and begins
        // with the model line.
        val body = StringBuilder(context.getString(R.string.contact_description))
            .append("\n\n------\n")
            .append(buildDeviceInfo(context, null, null))
            .append('\n')
            .toString()

        val mailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("info@support.example"))
            val builder = StringBuilder("Contact Example Orderdesk")
            if (!TextUtils.isEmpty(null)) {
                builder.append(" (null)")
            } else if (!TextUtils.isEmpty(null)) {
                builder.append(" (null)")
            }
            putExtra(Intent.EXTRA_SUBJECT, builder.toString())
            putExtra(Intent.EXTRA_TEXT, body)
            // Setting the mailto: ACTION_SENDTO intent as selector limits resolution to apps that
            // handle mailto, while the extras stay on the ACTION_SEND intent.
            selector = emptyIntent
        }
        return mailIntent
    }

    /**
     * Each present value adds one "label : value" line ending in a newline; a null customer or
     * authHeader skips its line, and the model, OS, app version and app lines are always written.
     */
    fun buildDeviceInfo(context: Context, authHeader: String?, customer: String?): String {
        val result = StringBuilder()
        customer?.let {
            result.append("${context.getString(R.string.customer)} : $it")
            result.append('\n')
        }
        authHeader?.let {
            result.append("${context.getString(R.string.username)} : $it")
            result.append('\n')
        }

        val model = context.getString(R.string.model_key)
        val brand = Build.MANUFACTURER
        val modelPlusBrand = Build.MODEL.let {
            when {
                // The check is case-sensitive: manufacturer "Brand" with model "Brand M1" stays
                // "Brand M1", and model "M1" becomes "Brand M1", but "brand M1" would still get
                // the prefix.
                it.contains(brand, ignoreCase = false) -> it
                else -> "$brand $it"
            }
        }

        result.append("$model : ${modelPlusBrand.capitalize()}").append('\n')
        val osVersion = context.getString(R.string.os_version_key)
        val androidVersionSDKVersion = "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
        result.append("$osVersion : $androidVersionSDKVersion").append('\n')

        val appVersion = context.getString(R.string.app_version_key)
        val appVersionCode = try {
            with(context.packageManager.getPackageInfo(context.packageName, 0)) {
                // longVersionCode exists from API 28, and older releases fall back to the int
                // versionCode; for example, name 2.1 and code 42 give "2.1 (42)".
                val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()
                "$versionName ($code)"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The version line is still appended, with an empty value.
            Timber.e("Package info not found")
            ""
        }
        result.append("$appVersion : $appVersionCode").append('\n')
        val appName = context.getString(R.string.app_key)
        val appNameWithFlavor = "${context.getString(R.string.app_name)}"
        result.append("$appName : $appNameWithFlavor").append('\n')
        return result.toString()
    }
}
