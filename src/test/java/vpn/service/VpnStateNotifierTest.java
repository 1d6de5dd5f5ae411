/*
 * Tests VpnStateNotifier, the AppNotifier the engine reports state codes to. It records each
 * state's name in currentState and sends that name as an event on the vpnf/trusttunnel_state
 * channel only while Dart listens, posting the event through the main looper. It also writes
 * widget preferences, broadcasting a widget update only when widgets are placed. The tests set the
 * static appContext and listener fields directly, so each test first puts them in the state it
 * needs.
 */
package vpn.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.torlanex.trusttunnel.AppNotifier;
import com.torlanex.trusttunnel.VpnService;
import com.torlanex.trusttunnel.VpnState;

import g2.f_2;
import g2.g_2;
import g2.h_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.selsavio.vpnf.vpnf_app.MainActivityTest;
import studio.selsavio.vpnf.vpnf_app.R;
import studio.selsavio.vpnf.vpnf_app.widget.VpnStatusWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class VpnStateNotifierTest {
    private static final String STATE = "vpnf/trusttunnel_state";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void engineStatesReachDartWhileItListens() {
        // Launching MainActivity wires the channels and the engine's notifier. dart is the
        // messenger that records everything handed to Dart.
        f_2 dart = MainActivityTest.launch(null).get().engine.c.e;
        AppNotifier engineNotifier = VpnService.Companion.notifier;
        dart.send(STATE, "listen", null);
        // CONNECTED arrives while Dart listens, so it shows up as an event. DISCONNECTED after
        // cancel only updates currentState.
        engineNotifier.onStateChanged(VpnState.CONNECTED.code);
        dart.send(STATE, "cancel", null);
        engineNotifier.onStateChanged(VpnState.DISCONNECTED.code);
        assertEquals(List.of("reply " + STATE + ".listen success null", "event " + STATE + " \"CONNECTED\"",
                "reply " + STATE + ".cancel success null"), dart.toDart);
        assertEquals("DISCONNECTED", VpnStateNotifier.currentState);
    }

    @Test
    public void stateNamesByIndexElseByCodeElseUnknown() {
        VpnStateNotifier.appContext = null;
        // 3 is read as an index into the entries, giving RECOVERING. 10 is no index among the four
        // entries but matches RECOVERING's code. 7 is neither an index nor a code, so it becomes
        // UNKNOWN_7.
        int[] codes = {3, 10, 7};
        String[] names = {"RECOVERING", "RECOVERING", "UNKNOWN_7"};
        for (int i = 0; i < codes.length; i++) {
            VpnStateNotifier.INSTANCE.onStateChanged(codes[i]);
            assertEquals(names[i], VpnStateNotifier.currentState);
        }
    }

    @Test
    public void widgetPrefsAlwaysAndUpdateBroadcastOnlyWithWidgetsPlaced() {
        VpnStateNotifier.appContext = app;
        SharedPreferences prefs = app.getSharedPreferences("vpnf_widget_status", 0);
        VpnStateNotifier.INSTANCE.onStateChanged(VpnState.CONNECTING.code);
        // A default of true makes sure false was written for CONNECTING, not just left missing.
        assertFalse(prefs.getBoolean("vpn_connected", true));
        assertEquals("CONNECTING", prefs.getString("vpn_state", null));
        // With no widgets placed, no update broadcast is sent.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // Places two widgets of the provider, so the next state change broadcasts an update.
        int[] ids = shadowOf(AppWidgetManager.getInstance(app))
                .createWidgets(VpnStatusWidgetProvider.class, R.layout.vpn_status_widget, 2);
        VpnStateNotifier.INSTANCE.onStateChanged(VpnState.CONNECTED.code);
        assertTrue(prefs.getBoolean("vpn_connected", false));
        // The update names the provider and carries exactly the ids of the placed widgets.
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(VpnStatusWidgetProvider.class.getName(), update.getComponent().getClassName());
        assertArrayEquals(ids, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }

    @Test
    public void listenerIsCalledOnTheMainThreadOnly() throws InterruptedException {
        VpnStateNotifier.appContext = null;
        f_2 dart = new f_2();
        // The listener is set directly to a sink on a fresh messenger, bypassing Dart's listen
        // call.
        VpnStateNotifier.listener = new g_2(new h_2(dart, STATE));
        // onStateChanged runs off the main thread, so the event is only posted, and nothing
        // reaches Dart until the main looper is idled.
        Thread engine = new Thread(() -> VpnStateNotifier.INSTANCE.onStateChanged(VpnState.CONNECTED.code));
        engine.start();
        engine.join();
        assertTrue(dart.toDart.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("event " + STATE + " \"CONNECTED\""), dart.toDart);
    }
}
