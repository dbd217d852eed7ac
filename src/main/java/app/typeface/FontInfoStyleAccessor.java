/*
 * Lets TypefaceCreator's generic style matching compare provider fonts by passing each FontInfo's
 * weight and italic flag through unchanged.
 */
package app.typeface;

import androidx.core.provider.FontsContractCompat.FontInfo;

/** Reads the weight and slant of a font provider's FontInfo for TypefaceCreator.findBestMatch. */
public final class FontInfoStyleAccessor implements TypefaceCreator.FontStyleAccessor<FontInfo> {
    @Override
    public int getWeight(FontInfo font) {
        return font.getWeight();
    }

    @Override
    public boolean isItalic(FontInfo font) {
        return font.isItalic();
    }
}
