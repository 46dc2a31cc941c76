/*
 * A helper keyed by an integer kind that serves several unrelated roles. It reads weight and
 * italic flags from font info. It acts as a keyframe track that is always empty, spans progress 0
 * to 1 and never updates. It extracts a metadata value with an accessor chosen by kind. Two static
 * helpers sit beside these: one builds a session tag from session flags and an ordinal, and one
 * filters out class file paths.
 */
package compat;

import androidx.core.provider.FontsContractCompat$FontInfo;
import androidx.customview.widget.FocusStrategy$BoundsAdapter;

import animation.keyframe.KeyframeTrack;

import com.airbnb.lottie.value.Keyframe;
import com.dynatrace.android.agent.data.Session;

import io.michaelrocks.libphonenumber.android.Phonemetadata$PhoneMetadata;

import okio.Path;
import okio.internal.ResourceFileSystem;

public class AdapterHelper implements FocusStrategy$BoundsAdapter, KeyframeTrack {
    public final int kind;

    /**
     * The boolean argument is ignored, and kind is always 3.
     */
    public AdapterHelper(boolean isMacifest) {
        this.kind = 3;
    }

    public AdapterHelper(int kind) {
        this.kind = kind;
    }

    public static String sessionTag(Session s) {
        // The digit records which check failed: 2 when g() is false, and 1 when g() holds but f()
        // does not. Otherwise the tag gets 0, then _mul_, then field d. For example, both true
        // with d 5 gives v_4_ol_0_mul_5.
        StringBuilder r = new StringBuilder("v_4_ol_");
        if (!s.g()) {
            r.append("2");
        } else if (!s.f()) {
            r.append("1");
        } else {
            r.append("0_mul_");
            r.append(s.d);
        }

        r.append("_prv_");
        // Ordinal 1 maps to 3 and ordinal 2 to 4. Every other ordinal, including 0, maps to 2.
        switch (s.i.a.a.ordinal()) {
            case 1:
                r.append("3");
                break;
            case 2:
                r.append("4");
                break;
            default:
                r.append("2");
        }
        return r.toString();
    }

    public static boolean isNotClassFile(Path it) {
        Path path = ResourceFileSystem.ROOT;
        // The suffix match ignores case, so a name ending in .CLASS is rejected too.
        return !kotlin.text.StringsKt.endsWith(it.name(), ".class", true);
    }

    @Override
    public float getStartProgress() {
        return 0.0F;
    }

    @Override
    public float getEndProgress() {
        return 1.0F;
    }

    public boolean containsSequence(CharSequence sequence) {
        return false;
    }

    @Override
    public boolean updateProgress(float f) {
        return false;
    }

    public boolean isSpecialMode() {
        switch (kind) {
            case 13:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isEmpty() {
        // Callers must treat the track as empty, because the keyframe and cache queries below
        // throw.
        return true;
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isCached(float f) {
        throw new IllegalStateException("not implemented");
    }

    public Object extractValue(Phonemetadata$PhoneMetadata value) {
        // Kind 6 reads b(), and any other kind reads a().
        switch (kind) {
            case 6:
                return value.b();
            default:
                return value.a();
        }
    }

    public int getWeight(Object a) {
        // The argument must be a font info, or the cast throws ClassCastException.
        return ((FontsContractCompat$FontInfo) a).mWeight;
    }

    public boolean isItalic(Object a) {
        return ((FontsContractCompat$FontInfo) a).mItalic;
    }
}
