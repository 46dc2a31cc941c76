/*
 * Static adapters that build or call newer platform objects for callers that pass plain arguments:
 * resolve flags, boring layouts, editor bounds builders, back callbacks and typed parcelable
 * lookups. Each method is stateless and forwards directly to the platform API.
 */
package app.compat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.back.BackInvokedCallbackListener;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroContentTypeComposeDialog;

public abstract class CompatApiHelper {
    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        // A flags value of 0 requests no extra resolve flags.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    /**
     * The parameter order differs from the constructor's: useFallbackLineSpacing is taken before
     * ellipsize here but passed last, after ellipsizedWidth, so keep both lists in step when
     * editing.
     */
    public static BoringLayout newBoringLayout(CharSequence text, TextPaint textPaint, int width, Layout.Alignment align, float spacing, float extra, BoringLayout.Metrics metrics, boolean includePadding, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, textPaint, width, align, spacing, extra, metrics, includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
        // Unchecked cast; an argument that is not a callback throws ClassCastException here.
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokedCallbackListener listener) {
        // The listener is registered on the given dispatcher with the fixed priority 1000000,
        // passed as is.
        dispatcher.registerOnBackInvokedCallback(1000000, listener);
    }

    public static Object getContentType(Bundle arguments) {
        // Typed lookup of the "content_type" key; it yields null when the key is absent.
        return arguments.getParcelable("content_type", BoleroContentTypeComposeDialog.ContentType.class);
    }
}
