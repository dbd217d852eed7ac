/*
 * Base strategy for turning font sources into Typefaces. Streams and resources are copied into a
 * temp file from TypefaceCompatUtil, loaded with Typeface.createFromFile and then deleted.
 * findMatchingFont picks the best-styled entry of an array through the generic findBestMatch and a
 * FontStyleAccessor. createFromFontInfo and createFromFamily throw here, so a subclass such as
 * Api29TypefaceCreator must override them before they are used.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;

public class TypefaceCreator {
    public Typeface createFromFontInfo(Context context, FontInfo[] fontInfos, int style) {
        // throw null raises a NullPointerException, so calling this base version always fails.
        throw null;
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        File cacheFile = TypefaceCompatUtil.getTempFile(context);
        // No temp file could be created, so there is nothing to load.
        if (cacheFile == null) {
            return null;
        }
        try {
            // A failed copy returns null, and a RuntimeException from createFromFile, such as for
            // bad font data, also becomes null.
            if (!TypefaceCompatUtil.copyToFile(cacheFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(cacheFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every path once it exists, including after a successful
            // load.
            cacheFile.delete();
        }
    }

    public Typeface createFromFamily(Context context, FontFamilyFilesResourceEntry fontFamilyEntry, Resources resources, int style) {
        // Throws NullPointerException like createFromFontInfo; a subclass must supply the real
        // version.
        throw null;
    }

    public Typeface createFromResourceId(Context context, Resources resources, int id, String path, int style) {
        File cacheFile = TypefaceCompatUtil.getTempFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            // Same temp-file flow as createFromStream, with the bytes copied from the resource id
            // instead of a stream; path and style are not used.
            if (!TypefaceCompatUtil.copyToFile(cacheFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(cacheFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            cacheFile.delete();
        }
    }

    /**
     * The BOLD bit of style selects a target weight of 700 instead of 400, and the ITALIC bit
     * selects italic.
     * Score is |weight - target| * 2, plus 1 when the slant differs, so weight dominates. Example:
     * 500 upright against a target of 400 italic scores 201. Ties keep the earliest candidate, and
     * an empty array returns null.
     */
    public static <T> T findBestMatch(T[] fonts, int style, FontStyleAccessor<T> fontStyleAccessor) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T candidate : fonts) {
            int score = Math.abs(fontStyleAccessor.getWeight(candidate) - targetWeight) * 2
                    + (fontStyleAccessor.isItalic(candidate) == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public FontInfo findMatchingFont(int style, FontInfo[] fonts) {
        // Scores the FontInfo array with the base scoring rule; an empty array returns null.
        return findBestMatch(fonts, style, new FontInfoStyleAccessor());
    }

    /**
     * Lets findBestMatch score any font type by its weight and italic flag alone.
     */
    public interface FontStyleAccessor<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }
}
