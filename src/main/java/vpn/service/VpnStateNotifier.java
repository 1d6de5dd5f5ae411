/*
 * Receives VPN state codes from the TrustTunnel service, turns each code into a state name and
 * sends that name three ways. It goes to the volatile currentState field, to the widget
 * preferences together with an update broadcast, and to the listener, which is always called on
 * the main thread. While appContext is null, the widget step is skipped.
 */
package vpn.service;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.torlanex.trusttunnel.AppNotifier;
import com.torlanex.trusttunnel.VpnState;

import g2.g_2;

import kotlin.jvm.internal.Intrinsics;

import studio.selsavio.vpnf.vpnf_app.widget.VpnStatusWidgetProvider;

public final class VpnStateNotifier implements AppNotifier {

    public static final VpnStateNotifier INSTANCE = new VpnStateNotifier();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile String currentState = "DISCONNECTED";
    public static volatile Context appContext = null;

    public static g_2 listener;

    public static void dispatch(String state) {
        boolean mainThread = Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
        if (mainThread) {
            // The listener is read into a local once, so a concurrent change between the null
            // check and the call cannot lead to a call on null.
            g_2 currentListener = listener;
            if (currentListener != null) currentListener.a(state);
        } else {
            // Off the main thread the call is reposted to the main looper, where it takes the
            // branch above.
            mainHandler.post(() -> dispatch(state));
        }
    }

    @Override
    public void onStateChanged(int state) {
        Object stateObj;
        try {
            // First treats the code as a position in the enum's entries; an out-of-range code
            // throws and is caught.
            VpnState vpnState = VpnState.getEntries().get(state);
            stateObj = vpnState.name();
        } catch (Throwable t) {
            stateObj = t;
        }

        // If the lookup by index failed, look the state up by code, else use "UNKNOWN_<code>"
        if (stateObj instanceof Throwable) {
            Object fallbackState;
            try {
                VpnState vpnState2 = VpnState.Companion.getByCode(state);
                fallbackState = vpnState2.name();
            } catch (Throwable t) {
                fallbackState = t;
            }
            if (fallbackState instanceof Throwable) {
                // For example, a code that is neither a valid position nor a known code, such as
                // 99, becomes UNKNOWN_99.
                fallbackState = "UNKNOWN_" + state;
            }
            stateObj = (String) fallbackState;
        }
        String stateName = (String) stateObj;
        currentState = stateName;

        // Update widget
        Context ctx = appContext;
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            SharedPreferences prefs = app.getSharedPreferences(
                    "vpnf_widget_status", Context.MODE_PRIVATE);
            // vpn_connected is true only for the exact name CONNECTED, and apply writes the values
            // asynchronously.
            prefs.edit()
                    .putBoolean("vpn_connected",
                            stateName.equals("CONNECTED"))
                    .putString("vpn_state", stateName)
                    .apply();

            AppWidgetManager mgr = AppWidgetManager.getInstance(app);
            int[] ids = mgr.getAppWidgetIds(
                    new ComponentName(app, VpnStatusWidgetProvider.class));
            // No broadcast is sent when no widget instances exist.
            if (ids.length != 0) {
                Intent intent = new Intent(app, VpnStatusWidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                app.sendBroadcast(intent);
            }
        }

        dispatch(stateName);
    }

    @Override
    public void onConnectionInfo(String info) {
        // Connection info is not used.
    }
}
