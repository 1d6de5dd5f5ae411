// Stand-in for the Flutter engine's JNI bridge: only the image header callback, which records
// what it is told instead of handing it to native code.
package io.flutter.embedding.engine;

public final class FlutterJNI {
    public static long lastHandle;
    public static int lastWidth;
    public static int lastHeight;
    public static int calls;

    /**
     * The engine's callback for a decoded image header: the image's size for the given handle.
     */
    public static void b(long handle, int width, int height) {
        lastHandle = handle;
        lastWidth = width;
        lastHeight = height;
        calls++;
    }
}
