/*
 * Checks that RandomSource picks its provider from the SDK level when its class is initialised: 33
 * gives ThreadRandomProvider and 34 gives FallbackRandomProvider. The choice is made once for each
 * loaded class. So every check sets SDK_INT, loads the classes of the random, fallback and
 * platform packages through a new loader, reads the provider, and then restores the real level.
 */
package random;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceSdkTest {
    @Test
    public void threadProviderOnlyBelowSdk34() throws Exception {
        assertEquals("random.ThreadRandomProvider", providerChosenAt(33));
        assertEquals("fallback.FallbackRandomProvider", providerChosenAt(34));
    }

    /** Loads the random classes afresh, so RandomSource picks its provider again at the given SDK level. */
    private static String providerChosenAt(int sdk) throws Exception {
        int real = Build.VERSION.SDK_INT;
        // ReflectionHelpers overwrites the static SDK_INT so that the newly loaded code reads the
        // given level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            ClassLoader parent = RandomSourceSdkTest.class.getClassLoader();
            ClassLoader fresh = new ClassLoader(parent) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    // Only names directly in these three packages are loaded here. Other names,
                    // including any with $ or deeper packages, go to the parent as usual.
                    if (!name.matches("(random|fallback|platform)\\.\\w+")) {
                        return super.loadClass(name, resolve);
                    }
                    // Taking the name's lock and checking findLoadedClass first keeps a class from
                    // being defined twice, which defineClass would refuse with a LinkageError.
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        if (loaded != null) {
                            return loaded;
                        }
                        // The bytes are read from the parent's class file. The class gets the same
                        // code but is a separate class owned by this loader.
                        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] bytes = in.readAllBytes();
                            return defineClass(name, bytes, 0, bytes.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                }
            };
            // forName with initialize set to true runs RandomSource's static initialiser under the
            // chosen level. getField reaches only a public field.
            Object provider = Class.forName("random.RandomSource", true, fresh).getField("provider").get(null);
            return provider.getClass().getName();
        } finally {
            // The real level is put back in finally, so later tests see it even if loading fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
        }
    }
}
