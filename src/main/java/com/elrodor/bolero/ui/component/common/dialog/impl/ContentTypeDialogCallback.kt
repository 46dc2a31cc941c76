/*
 * Runs one of several dialog actions as a no-argument function, chosen by caseIndex: reading the
 * cancelable flag, reading the parcelable content type from the dialog's arguments, or dismissing
 * the dialog.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl

import android.os.Build
import android.os.Bundle

class ContentTypeDialogCallback(
    val dialog: BoleroContentTypeComposeDialog,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Whether the dialog may be cancelled, defaulting to true
            0 -> {
                dialog.arguments?.getBoolean("cancelable", true) ?: true
            }
            // The content type passed in the arguments
            1 -> {
                // API 33 added the class-typed getParcelable, and older releases need the
                // deprecated form. Either way the result is null when there are no arguments.
                if (Build.VERSION.SDK_INT >= 33) {
                    dialog.arguments?.getParcelable(
                        "content_type",
                        BoleroContentTypeComposeDialog.ContentType::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    dialog.arguments?.getParcelable<BoleroContentTypeComposeDialog.ContentType>("content_type")
                }
            }
            // Index 2 and every other index dismiss the dialog.
            2 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
