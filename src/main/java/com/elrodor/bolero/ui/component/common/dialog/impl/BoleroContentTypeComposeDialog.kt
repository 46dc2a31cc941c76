/*
 * Shows a dialog that carries a parcelable content type, of which one kind exists: an external
 * link warning holding a URL. newInstance stores the cancelable flag and the content type in the
 * fragment arguments. The lazy properties read them back, onCreateDialog applies the flag, and the
 * Compose content receives the fragment. Arguments are restored along with the fragment, so a
 * recreated instance needs no self-dismiss.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat

class BoleroContentTypeComposeDialog : Hilt_BoleroContentTypeComposeDialog() {

    val cancelableLazy: Boolean by lazy { requireArguments().getBoolean("cancelable") }
    /**
     * Null when the key is missing. Both properties throw through requireArguments if the fragment
     * was created without arguments.
     */
    val contentType: ContentType? by lazy { requireArguments().getParcelable("content_type") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContentTypeDialogContent(this@BoleroContentTypeComposeDialog)()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(view, " ")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // With false, back presses and outside touches do not close the dialog.
        isCancelable = cancelableLazy
        // A bool resource decides whether the dialog content is protected from screenshots.
        if (resources.getBoolean(2131034130)) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return dialog
    }

    sealed class ContentType : Parcelable {
        data class ExternalLinkWarning(val url: String) : ContentType() {
            override fun describeContents(): Int = 0

            /**
             * Only the URL is written, and createFromParcel reads it back in the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

            /**
             * Named CREATOR so that Android finds it as the static CREATOR field that Parcelable
             * requires.
             */
            companion object CREATOR : Parcelable.Creator<ExternalLinkWarning> {
                // The !! would throw on a null string, but writeToParcel never writes one, since
                // url is non-null.
                override fun createFromParcel(source: Parcel): ExternalLinkWarning = ExternalLinkWarning(source.readString()!!)

                override fun newArray(size: Int): Array<ExternalLinkWarning?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Accepts only an external link warning, so that is the only content type a dialog built
         * here carries.
         */
        fun newInstance(
            cancelable: Boolean,
            warning: ContentType.ExternalLinkWarning,
        ): BoleroContentTypeComposeDialog {
            val bundle = Bundle()
            bundle.putBoolean("cancelable", cancelable)
            bundle.putParcelable("content_type", warning)
            return BoleroContentTypeComposeDialog().apply {
                arguments = bundle
            }
        }
    }
}
