package helpers;

import android.graphics.ImageDecoder;

public final class DecoderHelper {
    /**
     * Asks for a software bitmap, so the result can be read, transformed and recycled.
     */
    public static void configure(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
