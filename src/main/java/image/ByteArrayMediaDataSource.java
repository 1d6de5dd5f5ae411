/*
 * Serves an in-memory byte array to Android media APIs through MediaDataSource, where close does
 * nothing and each read is clamped to the end of the array.
 */
package image;

import android.media.MediaDataSource;

public final class ByteArrayMediaDataSource extends MediaDataSource {
    public final byte[] data;

    public ByteArrayMediaDataSource(byte[] data) {
        this.data = data;
    }

    @Override // android.media.MediaDataSource
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return data.length;
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        // Reading at or past the end returns -1, which is the end-of-stream value MediaDataSource
        // expects.
        if (position >= data.length) {
            return -1;
        }
        // This clamp keeps the copy inside the array. For example, with length 10, position 8 and
        // size 5, it copies 2 bytes and returns 2.
        if (size + position > data.length) {
            size = (int) (data.length - position);
        }
        System.arraycopy(data, (int) position, buffer, offset, size);
        return size;
    }
}
