/*
 * Robolectric tests of the home-screen status widget. When the engine reports a state through
 * VpnStateNotifier, an update broadcast is posted, and each VpnStatusWidgetProvider instance is
 * redrawn with title, status text, color, icon, button label and its pending intents. The tests
 * also check that VpnWidgetActionReceiver stops a running engine, opens MainActivity with a
 * connect action when disconnected, and ignores any other action.
 */
package studio.selsavio.vpnf.vpnf_app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanex.trusttunnel.VpnService;
import com.torlanex.trusttunnel.VpnState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import studio.selsavio.vpnf.vpnf_app.MainActivity;
import studio.selsavio.vpnf.vpnf_app.R;

import vpn.service.TrustTunnelConfig;
import vpn.service.VpnStateNotifier;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * FLAG_NO_CREATE turns getActivity and getBroadcast into lookups that return null when no
     * matching pending intent was registered, so a missing one fails the assertions.
     */
    private static final int LOOKUP = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void setUp() {
        TrustTunnelConfig.started = false;
        // The notifier needs the application context to send the widget update broadcast.
        VpnStateNotifier.appContext = app;
    }

    /** The engine reports a state; the widget update broadcast is delivered. */
    private void engineReports(VpnState state) {
        VpnStateNotifier.INSTANCE.onStateChanged(state.code);
        // The update is delivered on the main looper, so the widget views only change after idling
        // it.
        shadowOf(app.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachWidgetShowsTheStoredState() {
        // Two widgets are created to show that every instance is redrawn, not just one.
        int[] ids = widgets.createWidgets(VpnStatusWidgetProvider.class, R.layout.vpn_status_widget, 2);
        // The columns are state, status text, status color as ARGB, icon resource, button label
        // and button action suffix. CONNECTING is drawn like DISCONNECTED except for its text.
        Object[][] shown = {
                {VpnState.CONNECTED, "Подключено", 0xFF34C759, R.drawable.ic_widget_shield_on, "Отключить", "DISCONNECT"},
                {VpnState.CONNECTING, "Подключение…", 0xFF9CA3AF, R.drawable.ic_widget_shield_off, "Подключить", "CONNECT"},
                {VpnState.DISCONNECTED, "Отключено", 0xFF9CA3AF, R.drawable.ic_widget_shield_off, "Подключить", "CONNECT"}};
        for (Object[] expected : shown) {
            engineReports((VpnState) expected[0]);
            for (int id : ids) {
                View root = widgets.getViewFor(id);
                assertEquals("SafeWay VPN", text(root, R.id.widget_title));
                assertEquals(expected[1], text(root, R.id.widget_status));
                assertEquals(expected[2], ((TextView) root.findViewById(R.id.widget_status)).getCurrentTextColor());
                ImageView icon = root.findViewById(R.id.widget_icon);
                assertEquals(expected[3], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(expected[4], text(root, R.id.widget_action));
                // The open intent for each widget uses the widget id as its request code.
                PendingIntent open = PendingIntent.getActivity(app, id, new Intent(app, MainActivity.class), LOOKUP);
                assertEquals("open", shadowOf(open).getSavedIntent().getStringExtra("vpnf_widget_action"));
                Intent action = new Intent(app, VpnWidgetActionReceiver.class)
                        .setAction("com.example.vpnf.action.WIDGET_" + expected[5]);
                // The button broadcast uses request code id + 10000, for example 10001 for widget
                // id 1, and its action names the button's current command.
                assertEquals(id + 10000, shadowOf(PendingIntent.getBroadcast(app, id + 10000, action, LOOKUP)).getRequestCode());
            }
        }
    }

    @Test
    public void buttonStopsTheEngineOrOpensTheApp() {
        int id = widgets.createWidget(VpnStatusWidgetProvider.class, R.layout.vpn_status_widget);
        // A non-null config marks the engine as running, so the receiver has something to stop.
        VpnService.Companion.config = "running";
        engineReports(VpnState.CONNECTED);
        // While CONNECTED, the button is DISCONNECT. The click stops the engine, sets the state to
        // DISCONNECTED and starts no activity.
        widgets.getViewFor(id).findViewById(R.id.widget_action).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertNull(VpnService.Companion.config);
        assertEquals("DISCONNECTED", VpnStateNotifier.currentState);
        assertNull(shadowOf(app).getNextStartedActivity());

        // After the stop, the redrawn widget shows CONNECT, so the same button now opens the app.
        widgets.getViewFor(id).findViewById(R.id.widget_action).performClick();
        shadowOf(app.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("connect", opened.getStringExtra("vpnf_widget_action"));
        // NEW_TASK is needed to start an activity from a receiver's context, and SINGLE_TOP lets
        // an existing MainActivity take the action as a new intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, opened.getFlags());
    }

    @Test
    public void receiverIgnoresOtherActions() {
        VpnService.Companion.config = "running";
        // Neither an unknown WIDGET_ action nor an intent with no action changes the config or
        // starts an activity.
        new VpnWidgetActionReceiver().onReceive(app, new Intent("com.example.vpnf.action.WIDGET_TOGGLE"));
        new VpnWidgetActionReceiver().onReceive(app, new Intent());
        assertEquals("running", VpnService.Companion.config);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
