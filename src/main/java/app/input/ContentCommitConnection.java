/*
 * Intercepts content committed by an input method and routes it to a view's receive-content
 * handling before the wrapped connection sees it. commitContent wraps the platform info and, when
 * asked, requests read permission. It then packs the content URI, link URI and extras into a
 * ContentInfoCompat and hands that to ViewCompat.performReceiveContent. Only content the view
 * leaves unconsumed reaches the wrapped connection.
 */
package app.input;

import app.contentinfo.ContentInfoBuilderCompat;
import app.dispatch.CommitContentListener;
import app.inputcontent.InputContentInfoWrapper;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final OnCommitContentListener commitListener;

    public ContentCommitConnection(InputConnection inputConnection, CommitContentListener commitContentListener) {
        super(inputConnection, false);
        this.commitListener = commitContentListener;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat inputContentInfoCompat = null;
        if (inputContentInfo != null) {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoWrapper(inputContentInfo));
        }
        CommitContentListener contentFlushListener = (CommitContentListener) this.commitListener;
        Bundle extras;
        // Flag bit 1 asks for read permission on the content URI before use; if the request
        // throws, the commit is handed to the wrapped connection instead.
        if ((i & 1) != 0) {
            try {
                inputContentInfoCompat.mImpl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo permittedInfo = (InputContentInfo) inputContentInfoCompat.mImpl.inputContentInfo;
            // Copying the bundle leaves the caller's extras untouched while the permitted info is
            // added under the androidx key.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", permittedInfo);
        } else {
            extras = bundle;
        }
        InputContentInfoWrapper infoWrapper = inputContentInfoCompat.mImpl;
        // The clip holds a single item built from the content URI, described by the content's own
        // description.
        ClipData clipData = new ClipData(((InputContentInfo) infoWrapper.inputContentInfo).getDescription(), new ClipData.Item(((InputContentInfo) infoWrapper.inputContentInfo).getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        Uri linkUri = ((InputContentInfo) infoWrapper.inputContentInfo).getLinkUri();
        ContentInfoBuilderCompat builderCompat = builder.mBuilderCompat;
        builderCompat.setLinkUri(linkUri);
        builderCompat.setExtras(extras);
        ContentInfoCompat contentInfoCompat = builderCompat.build();
        // A null result means the view consumed everything, so the commit counts as handled;
        // otherwise the original arguments go to the wrapped connection unchanged.
        if (ViewCompat.performReceiveContent((View) contentFlushListener.view, contentInfoCompat) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
