/*
 * Base for building typefaces. Subclasses turn font info arrays or family resource entries into a
 * typeface. This class supplies nearest-style font selection and loading a font resource through a
 * temporary file that is deleted afterward.
 */
package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat$FontInfo;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceLoader {

    public TypefaceLoader() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createFromFontInfos(Context ctx, FontsContractCompat$FontInfo[] results, int methodStyle);

    public abstract Typeface createFromFamilyEntry(Context ctx, FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources r, int style);

    /**
     * Each font's score is twice its weight distance from 400, or from 700 for bold, plus 1 when
     * italic differs. For a bold request, weight 600 upright scores 200 and weight 700 italic
     * scores 1, so the italic font wins.
     */
    public FontsContractCompat$FontInfo findBestFont(int style, FontsContractCompat$FontInfo[] aFonts) {
        FontsContractCompat$FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        AdapterHelper fontAdapter = new AdapterHelper(0);
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        final boolean isItalic = (style & Typeface.ITALIC) != 0;
        for (FontsContractCompat$FontInfo options : aFonts) {
            int score = Math.abs(fontAdapter.getWeight(options) - targetWeight) * 2
                    + (fontAdapter.isItalic(options) == isItalic ? 0 : 1);
            // Strict comparison keeps the first font among ties. An empty array yields null.
            if (best == null || bestScore > score) {
                bestScore = score;
                best = options;
            }
        }
        return best;
    }

    public Typeface createFromResourceFile(Context context, Resources res, int id, String path, int style) {
        // Returns null when no temp file exists, the copy fails, or creation throws a runtime
        // exception.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        } else {
            Typeface typeface;

            try {

                if (!TypefaceCompatUtil.copyToFile(file, res, id)) return null;

                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Runs on every path after the file was obtained, including the early return after
                // a failed copy.
                file.delete();
            }

            return typeface;
        }
    }
}
