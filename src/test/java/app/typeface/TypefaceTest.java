/*
 * Checks typeface creation. TypefaceCreator picks the closest FontInfo by weight and then slant,
 * and builds typefaces from streams and resources, giving null on failure. Api29TypefaceCreator
 * scores font styles and picks the nearest font of a FontFamily, and it throws on the stream and
 * FontInfo-matching calls. BuilderCompat sets stable insets and the audio capture policy on
 * platform builders. Native graphics mode runs the real font code, so fonts are built from a real
 * file.
 */
package app.typeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.media.AudioAttributes;
import android.net.Uri;
import android.view.WindowInsets;

import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// A library piece: tested without the app's own Application.
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypefaceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static FontInfo info(int weight, boolean italic) {
        // Each FontInfo gets its own content Uri from its weight, so two infos with different
        // weights are distinct objects with distinct uris.
        return new FontInfo(Uri.parse("content://fonts/" + weight), 0, weight, italic, 0);
    }

    private File fontFile() throws IOException {
        // Font.Builder takes a File, so the bundled asset is first copied to a temp file.
        File file = File.createTempFile("font", ".ttf");
        try (InputStream in = context.getAssets().open("poppin.ttf")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Test
    public void findMatchingFontPicksByWeightThenSlant() {
        FontInfo regular = info(400, false);
        FontInfo italic = info(400, true);
        FontInfo bold = info(700, false);
        FontInfo[] fonts = {regular, italic, bold};
        TypefaceCreator creator = new TypefaceCreator();
        // The picks fit the Typeface style bits. 0 asks for 400 upright and gets regular, 2 asks
        // for 400 italic, and 1 asks for 700 upright and gets bold.
        assertSame(regular, creator.findMatchingFont(0, fonts));
        assertSame(italic, creator.findMatchingFont(2, fonts));
        assertSame(bold, creator.findMatchingFont(1, fonts));
        // 500 upright and 300 upright are equally far from 400: the earlier one wins.
        FontInfo medium = info(500, false);
        // An empty array gives null and no exception.
        assertSame(medium, creator.findMatchingFont(0, new FontInfo[] {medium, info(300, false)}));
        assertNull(creator.findMatchingFont(0, new FontInfo[0]));
    }

    @Test
    public void api29PicksTheNearestFontOfAFamily() throws IOException {
        // The scores fit a weight gap counted in whole hundreds plus 2 when the slant differs. 300
        // gives 3 + 2 = 5, and a gap of 50 rounds down to 0.
        assertEquals(5, Api29TypefaceCreator.styleDistance(new FontStyle(700, FontStyle.FONT_SLANT_UPRIGHT),
                new FontStyle(400, FontStyle.FONT_SLANT_ITALIC)));
        assertEquals(0, Api29TypefaceCreator.styleDistance(new FontStyle(450, FontStyle.FONT_SLANT_UPRIGHT),
                new FontStyle(400, FontStyle.FONT_SLANT_UPRIGHT)));
        File file = fontFile();
        Font regular = new Font.Builder(file).setWeight(400).setSlant(FontStyle.FONT_SLANT_UPRIGHT).build();
        Font boldItalic = new Font.Builder(file).setWeight(700).setSlant(FontStyle.FONT_SLANT_ITALIC).build();
        FontFamily family = new FontFamily.Builder(regular).addFont(boldItalic).build();
        // Style 0 matches regular exactly. Style 3, bold plus italic, matches the 700 italic font
        // at distance 0, while regular would score 3 + 2 = 5.
        assertEquals(regular.getStyle(), Api29TypefaceCreator.pickBestFont(family, 0).getStyle());
        assertEquals(boldItalic.getStyle(), Api29TypefaceCreator.pickBestFont(family, 3).getStyle());
    }

    @Test
    public void createsFromStreamAndResourcesOrNull() throws IOException {
        TypefaceCreator creator = new TypefaceCreator();
        try (InputStream in = context.getAssets().open("poppin.ttf")) {
            assertNotNull(creator.createFromStream(context, in));
        }
        // A stream that fails on its first read shows that the IOException is turned into a null
        // typeface, not rethrown.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        assertNull(creator.createFromStream(context, broken));
        // For this resource id both creators return null and do not throw.
        assertNull(creator.createFromResourceId(context, context.getResources(), 0x7f7fffff, "", 0));
        Api29TypefaceCreator api29 = new Api29TypefaceCreator();
        assertNull(api29.createFromResourceId(context, context.getResources(), 0x7f7fffff, "", 0));
        // This FontInfo yields no typeface here, and the API 29 creator reports that as null.
        assertNull(api29.createFromFontInfo(context, new FontInfo[] {info(400, false)}, 0));
    }

    @Test(expected = RuntimeException.class)
    public void api29RefusesStreams() {
        // Api29TypefaceCreator does not support streams and throws for any input, even null.
        new Api29TypefaceCreator().createFromStream(context, null);
    }

    @Test(expected = RuntimeException.class)
    public void api29RefusesFontInfoMatching() {
        new Api29TypefaceCreator().findMatchingFont(0, new FontInfo[] {info(400, false)});
    }

    @Test
    public void builderCompatSetsInsetsAndCapturePolicy() {
        WindowInsets.Builder insets = new WindowInsets.Builder();
        // Insets.of takes left, top, right and bottom, so the build must give back exactly 1, 2,
        // 3, 4.
        BuilderCompat.setStableInsets(insets, Insets.of(1, 2, 3, 4));
        assertEquals(Insets.of(1, 2, 3, 4), insets.build().getStableInsets());
        AudioAttributes.Builder audio = new AudioAttributes.Builder();
        BuilderCompat.setAllowedCapturePolicy(audio, AudioAttributes.ALLOW_CAPTURE_BY_NONE);
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_NONE, audio.build().getAllowedCapturePolicy());
    }
}
