package image;

/**
 * An image's size as stored (raw) and as shown once its rotation is applied.
 */
public final class ImageMetadata {
    public int rawWidth;
    public int rawHeight;
    public int width;
    public int height;
    public int rotation;
}
