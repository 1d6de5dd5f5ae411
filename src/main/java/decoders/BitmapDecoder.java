package decoders;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

import image.HeaderDecodedListener;

import imaging.DecodeOptions;

/**
 * Decodes image bytes into a bitmap through ImageDecoder, reporting the header's size on the way.
 */
public class BitmapDecoder {
    public final DecodeOptions options;

    public BitmapDecoder(DecodeOptions options) {
        this.options = options;
    }

    /**
     * Gives null when ImageDecoder cannot decode the bytes. The params are left to subclasses.
     */
    public Bitmap decode(ByteBuffer byteBuffer, DecodeParams decodeParams) {
        try {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(byteBuffer), new HeaderDecodedListener(this));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The clockwise rotation in degrees and the EXIF orientation to apply after decoding.
     */
    public static final class DecodeParams {
        public final int rotation;
        public final int orientation;

        public DecodeParams(int rotation, int orientation) {
            this.rotation = rotation;
            this.orientation = orientation;
        }
    }
}
