/*
 * Builds Typefaces with the android.graphics.fonts Font and FontFamily builders available from API
 * 29, replacing the temp-file loading of TypefaceCreator. A resource id, an array of provider
 * FontInfo results or an XML font-family entry is turned into Font objects. These are collected
 * into one FontFamily and wrapped with Typeface.CustomFallbackBuilder. Where a style is requested,
 * pickBestFont chooses the family member closest to the BOLD and ITALIC bits, and that member's
 * style is applied. Failures return null, while the stream and font-matching entry points throw.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Typeface creator for API 29 or later devices.
 */
public final class Api29TypefaceCreator extends TypefaceCreator {
    @Override
    public Typeface createFromStream(Context context, InputStream in) {
        // There is no stream path on API 29 and later, so callers must use one of the other
        // creators.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromResourceId(Context context, Resources res, int id, String path,
            int style) {
        try {
            // Builds a one-font family, and the typeface style comes from the font's own weight
            // and slant; the style argument is not consulted.
            final Font font = new Font.Builder(res, id).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            // Any failure while building the font, family or typeface yields null instead of an
            // exception.
            return null;
        }
    }

    @Override
    public FontInfo findMatchingFont(int style, FontInfo[] fonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // Each FontInfo is read through its content URI, opened read-only with no cancellation
        // signal.
        final ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontInfo fontInfo : fonts) {
                // try-with-resources closes the descriptor after each font is built, including
                // when build() fails.
                try (ParcelFileDescriptor pfd =
                        resolver.openFileDescriptor(fontInfo.getUri(), "r", null)) {
                    // A provider that returns no descriptor causes that entry to be skipped rather
                    // than failing the whole family.
                    if (pfd == null) continue;
                    final Font font = new Font.Builder(pfd)
                            .setWeight(fontInfo.getWeight())
                            .setSlant(fontInfo.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontInfo.getTtcIndex())
                            .build();
                    // FontFamily.Builder needs a first font in its constructor, so the first good
                    // font seeds the builder and later ones are added.
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Ignoring the file.
                }
            }
            // Reached when the array is empty or every file failed to open or build.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            // addFont throws IllegalArgumentException for a second font with the same weight and
            // slant, and the outer catch turns that into null.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(pickBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Weight gap in whole hundreds, using integer division, plus 2 for a slant mismatch. Example:
     * a target of 700 upright against 400 italic gives 300/100 + 2 = 5. A gap under 100 counts as
     * 0.
     */
    public static int styleDistance(FontStyle style, FontStyle other) {
        return Math.abs(style.getWeight() - other.getWeight()) / 100
                + ((style.getSlant() == other.getSlant()) ? 0 : 2);
    }

    /**
     * The target is 700 or 400 from the BOLD bit and italic or upright from the ITALIC bit. The
     * scan starts from font 0 and replaces it only on a strictly smaller distance, so ties keep
     * the earlier font. Example: for BOLD with fonts 400 upright (distance 3) and 700 italic
     * (distance 2), the italic one wins.
     */
    public static Font pickBestFont(FontFamily family, int style) {
        final FontStyle target = new FontStyle(((style & Typeface.BOLD) != 0)
                ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                ((style & Typeface.ITALIC) != 0)
                        ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        // Index 0 always exists, because a family can only be built from a builder seeded with one
        // font.
        Font bestFont = family.getFont(0);
        int bestFontDistance = styleDistance(target, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            final Font candidateFont = family.getFont(i);
            final int candidateFontDistance = styleDistance(target, candidateFont.getStyle());
            if (bestFontDistance > candidateFontDistance) {
                bestFont = candidateFont;
                bestFontDistance = candidateFontDistance;
            }
        }
        return bestFont;
    }

    @Override
    public Typeface createFromFamily(Context context, FontFamilyFilesResourceEntry entry,
            Resources r, int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            // Like createFromFontInfo but reads fonts from app resources, and also carries over
            // each entry's variation settings.
            for (FontFileResourceEntry fontFileEntry : entry.getEntries()) {
                try {
                    final Font font = new Font.Builder(r, fontFileEntry.getResourceId())
                            .setWeight(fontFileEntry.getWeight())
                            .setSlant(fontFileEntry.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFileEntry.getTtcIndex())
                            .setFontVariationSettings(fontFileEntry.getVariationSettings())
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Ignoring the file.
                }
            }
            // Reached when the entry lists no fonts or every one failed to load.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            // A duplicate weight and slant across entries makes addFont throw, which the outer
            // catch turns into null.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(pickBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }
}
