package studio.selsavio.vpnf.vpnf_app;

import g2.h_2;

import w1.c_2;

/**
 * The app's holder: the widget channel once MainActivity made it, and a widget action that came
 * before it.
 */
public final class AppHolder {
    public static h_2 widgetChannel;
    public static String pendingWidgetAction;

    /** The generated plugin registrant; this app uses no Flutter plugins. */
    public static void registerGeneratedPlugins(c_2 flutterEngine) {
    }
}
