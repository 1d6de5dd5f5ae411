/*
 * Holds a static random provider and a shared RandomIntSource; the static block picks the provider
 * from the reported SDK version.
 */
package random;

import android.os.Build;

import fallback.FallbackRandomProvider;

import platform.VersionInfo;

public abstract class RandomSource {
    /**
     * Built before provider is assigned, so RandomIntSource must not read provider while it is
     * being constructed.
     */
    public static final RandomIntSource intSource = new RandomIntSource();
    public static final RandomProviderBase provider;

    static {
        // The thread-local provider is only used for a known version below 34.
        Integer sdkVersion = VersionInfo.sdkVersion;
        provider = (sdkVersion != null && sdkVersion.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new ThreadRandomProvider() : new FallbackRandomProvider();
    }

    public RandomSource() {
    }

    public RandomSource(int i) {
    }
}
