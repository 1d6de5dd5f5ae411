package platform;

/**
 * Facts about the platform the code runs on.
 */
public final class VersionInfo {
    /** The running Android SDK level, or null when not running on Android. */
    public static final Integer sdkVersion = readSdkVersion();

    private VersionInfo() {
    }

    private static Integer readSdkVersion() {
        try {
            return android.os.Build.VERSION.SDK_INT;
        } catch (Throwable notAndroid) {
            // Off Android the class is missing or cannot load.
            return null;
        }
    }
}
