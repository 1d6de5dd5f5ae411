/*
 * Tests image decoding helpers under Robolectric. Each result is judged by the bitmap's size and
 * its shadow description, which lists the operations that made it. RotatingBitmapDecoder is run
 * once through ImageDecoder and once with ImageDecoder shadowed to fail. Further tests cover EXIF
 * orientations, the header listener, a byte-array media source and HEIF metadata.
 */
package image;

import static app.util.ParseHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.media.*;
import decoders.BitmapDecoder;
import decoders.BitmapDecoder.DecodeParams;
import imaging.DecodeOptions;
import io.flutter.embedding.engine.FlutterJNI;
import java.io.*;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageDecodingTest {
    @Implements(ImageDecoder.class)
    public static class FailingImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(byte[] data, int offset, int length, boolean animated, ImageDecoder.Source source) throws IOException {
            throw new IOException();
        }
    }

    /**
     * Endings of the matrix text in a description. MIRROR has a negative x scale and FLIP a
     * negative y scale; both end on the centre of a 3x2 bitmap.
     */
    private static final String MIRROR = "=-1.0 1.0 1.5 1.0}", FLIP = "=1.0 -1.0 1.5 1.0}";

    private static Bitmap bitmap() {
        // A 3 by 2 bitmap, so a quarter turn shows up as 2x3.
        return Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
    }

    private static ByteBuffer png() {
        // PNG bytes of a blank bitmap give the decoders real image data to read.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static String how(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " " + shadowOf(bitmap).getDescription();
    }

    @Test
    public void decodesThroughImageDecoderAndReportsTheHeader() {
        // The 42 given to DecodeOptions comes back as the handle that FlutterJNI records, along
        // with the 3x2 size from the header.
        String made = how(new RotatingBitmapDecoder(new DecodeOptions(42L), 1).decode(png(), new DecodeParams(90, 2)));
        // Through ImageDecoder, params 90 and 2 give a mirror with no rotate step, and the size
        // stays 3x2.
        assertTrue(made.startsWith("3x2 ") && made.contains(MIRROR) && !made.contains("rotate"));
        assertEquals("42 3x2", FlutterJNI.lastHandle + " " + FlutterJNI.lastWidth + "x" + FlutterJNI.lastHeight);
    }

    @Test
    @Config(shadows = FailingImageDecoder.class)
    public void modeZeroFallsBackToBitmapFactoryThenRotatesAndFlips() {
        // With ImageDecoder failing, mode 1 gives null.
        assertNull(new RotatingBitmapDecoder(null, 1).decode(png(), new DecodeParams(0, 1)));
        // Turning off invalid data makes BitmapFactory return null for the three junk bytes, so
        // mode 0 gives null too.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(new RotatingBitmapDecoder(null, 0).decode(ByteBuffer.wrap(new byte[]{1, 2, 3}), new DecodeParams(90, 1)));
        // Mode 0 decodes with BitmapFactory, rotates by 90 to 2x3, and then flips about the centre
        // of the 2x3 bitmap.
        String made = how(new RotatingBitmapDecoder(null, 0).decode(png(), new DecodeParams(90, 4)));
        assertTrue(made.startsWith("2x3 ") && made.indexOf("rotate 90.0") < made.indexOf("=1.0 -1.0 1.0 1.5}"));
    }

    @Test
    public void exifOrientationFlipsOnlyMirroredValues() {
        // Indexed by orientation value, and index 0 is never used. Values 2 and 7 mirror and 4 and
        // 5 flip. A null means the same bitmap comes back, and that includes 9, which is out of
        // range.
        String[] flips = {null, null, MIRROR, null, FLIP, FLIP, null, MIRROR, null, null};
        for (int orientation = 1; orientation <= 9; orientation++) {
            Bitmap source = bitmap(), result = applyExifOrientation(source, orientation);
            // When a flip applies, the source must also be recycled by the helper.
            assertTrue(flips[orientation] == null ? result == source : how(result).contains(flips[orientation]) && source.isRecycled());
        }
        // The first entry under the tag is the warning for orientation 9.
        assertEquals("Unknown EXIF orientation: 9", ShadowLog.getLogsForTag("ImageUtils").get(0).msg);
    }

    @Test
    public void headerListenerSetsSrgbAndReportsOnlyWithOptions() throws IOException {
        // Resets the call count so that the assert below sees only the calls made during this
        // decode.
        FlutterJNI.calls = 0;
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(png()), (decoder, info, source) -> {
            // The BitmapDecoder has null options. The listener sets sRGB and, without options,
            // reports nothing to FlutterJNI.
            new HeaderDecodedListener(new BitmapDecoder(null)).onHeaderDecoded(decoder, info, source);
            assertEquals(ColorSpace.get(ColorSpace.Named.SRGB), ReflectionHelpers.getField(decoder, "mDesiredColorSpace"));
        });
        assertEquals(0, FlutterJNI.calls);
    }

    @Test
    public void readAtClampsAndHeifSizeSwapsOnlyForQuarterTurns() throws IOException {
        ByteArrayMediaDataSource source = new ByteArrayMediaDataSource(new byte[]{7, 8, 9});
        // Reading 3 bytes from position 1 of a 3-byte array stops at the end and returns 2.
        // Position 3 is past the end and gives -1.
        assertEquals(2, source.readAt(1, new byte[4], 1, 3));
        assertEquals(-1, source.readAt(3, new byte[4], 0, 1));
        // Rotation 0 keeps 3x2. Rotation 90 swaps the size to 2x3 and is kept as the metadata
        // rotation.
        for (int rotation : new int[]{0, 90}) {
            MediaFormat format = MediaFormat.createVideoFormat("image/heic", 3, 2);
            format.setInteger("rotation-degrees", rotation);
            // Each rotation gets its own path, so the two tracks stay apart.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource("/" + rotation), format, new byte[0]);
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource("/" + rotation);
            ImageMetadata metadata = new ImageMetadata();
            metadata.rawWidth = 3;
            metadata.rawHeight = 2;
            readHeifMetadata(metadata, extractor);
            assertEquals(rotation == 0 ? "3x2 0" : "2x3 90", metadata.width + "x" + metadata.height + " " + metadata.rotation);
        }
    }
}
