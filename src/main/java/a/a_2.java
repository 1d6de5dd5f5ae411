package a;

import g2.h_2;

import w1.c_2;

/**
 * The app's holder: the widget channel once MainActivity made it, and a widget action that came
 * before it.
 */
public final class a_2 {
    public static h_2 e;
    public static String f;

    /** The generated plugin registrant; this app uses no Flutter plugins. */
    public static void l0(c_2 flutterEngine) {
    }
}
