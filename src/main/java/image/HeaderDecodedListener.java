/*
 * Configures an ImageDecoder once the image header has been read. It forces sRGB output, applies
 * the shared decoder settings, and then reports the header's width and height to the native side
 * through the handle in the target decoder's options.
 */
package image;

import helpers.DecoderHelper;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

import decoders.BitmapDecoder;

import imaging.DecodeOptions;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final BitmapDecoder target;

    public HeaderDecodedListener(BitmapDecoder bitmapDecoder) {
        this.target = bitmapDecoder;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        DecoderHelper.configure(imageDecoder);
        DecodeOptions option = this.target.options;
        // When there are no options there is no handle to report to, so the size report is
        // skipped. The color space and the settings are still applied.
        if (option == null) {
            return;
        }
        Size size = imageInfo.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        FlutterJNI.b(option.handle, width, height);
    }
}
