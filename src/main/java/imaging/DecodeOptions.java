package imaging;

/**
 * Options of one decode: the engine's handle that the header's size is reported against.
 */
public final class DecodeOptions {
    public final long handle;

    public DecodeOptions(long handle) {
        this.handle = handle;
    }
}
