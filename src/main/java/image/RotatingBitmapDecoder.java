/*
 * Decodes a byte buffer into a bitmap with the base decoder and then applies the EXIF orientation
 * from the parameters. In mode 0, a failed base decode falls back to BitmapFactory, and that
 * result is rotated by the requested degrees before the orientation step. Every other mode uses
 * only the base decoder.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.util.ParseHelpers;

import decoders.BitmapDecoder;

import imaging.DecodeOptions;

public final class RotatingBitmapDecoder extends BitmapDecoder {
    public final int mode;

    public RotatingBitmapDecoder(DecodeOptions option, int mode) {
        super(option);
        this.mode = mode;
    }

    @Override // decoders.BitmapDecoder
    public final Bitmap decode(ByteBuffer byteBuffer, DecodeParams decodeParams) {
        switch (this.mode) {
            case 0:
                Bitmap bitmap = super.decode(byteBuffer, decodeParams);
                if (bitmap != null) {
                    return bitmap;
                }
                // Fall back to BitmapFactory and apply the rotation by hand
                int remaining = byteBuffer.remaining();
                byte[] bytes = new byte[remaining];
                // Reading the bytes out advances the buffer's position, so the buffer is rewound
                // afterward and callers see it at its start again.
                byteBuffer.get(bytes);
                ((Buffer) byteBuffer).rewind();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 asks for full 32-bit colour pixels instead of letting BitmapFactory
                // choose a format.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining, options);
                int rotation = decodeParams.rotation;
                // If the fallback decode returns null, rotation is skipped and the null is handed
                // to the orientation helper unchanged. A rotation of 0 also skips creating a new
                // bitmap.
                if (decoded != null && rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    decoded.recycle();
                    decoded = rotated;
                }
                return ParseHelpers.applyExifOrientation(decoded, decodeParams.orientation);
            default:
                Bitmap decodedBitmap = super.decode(byteBuffer, decodeParams);
                return ParseHelpers.applyExifOrientation(decodedBitmap, decodeParams.orientation);
        }
    }
}
