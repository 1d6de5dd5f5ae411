/*
 * Robolectric tests that drive MainActivity through the object reached from its engine. Each test
 * calls send on it for the TrustTunnel and permission channels, then reads the strings collected
 * in toDart, such as replies and calls into Dart. The VPN permission dialog is answered through
 * ShadowActivity. Results are checked against the reply strings and the static state in
 * VpnService.Companion.config and VpnStateNotifier. That state is static and outlives a single
 * activity, so launch resets it before each activity is built.
 */
package studio.selsavio.vpnf.vpnf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torlanex.trusttunnel.VpnService;
import com.torlanex.trusttunnel.VpnServiceConfig;

import g2.f_2;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import vpn.service.TrustTunnelConfig;
import vpn.service.VpnStateNotifier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String VPN = "vpnf/trusttunnel";
    private static final String PERMISSION = "com.example.vpnf/vpn_permission";
    /**
     * Map.of gives an immutable map, and the same instance is passed to buildConfig in the
     * assertion below.
     */
    private static final Map<String, Object> LOGIN =
            Map.of("username", "alice", "password", "secret", "hostname", "vpn.example.org");
    private ActivityController<MainActivity> controller;
    private f_2 dart;

    /** Clears what earlier tests left in the process and starts MainActivity. */
    public static ActivityController<MainActivity> launch(String widgetAction) {
        // These statics survive across tests. A leftover widget channel or pending action would
        // change where widget actions go, and a leftover config or state would change start, stop
        // and query replies.
        AppHolder.widgetChannel = null;
        AppHolder.pendingWidgetAction = null;
        TrustTunnelConfig.started = false;
        VpnService.Companion.config = null;
        VpnStateNotifier.listener = null;
        VpnStateNotifier.currentState = "DISCONNECTED";
        return Robolectric.buildActivity(MainActivity.class, widgetIntent(widgetAction)).setup();
    }

    /**
     * toDart must not be empty, or index -1 throws.
     */
    public static String last(f_2 dart) {
        return dart.toDart.get(dart.toDart.size() - 1);
    }

    private static Intent widgetIntent(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // With a null action, the intent has no widget extra, so launch starts the activity
        // normally.
        return action == null ? intent : intent.putExtra("vpnf_widget_action", action);
    }

    @Before
    public void setUp() {
        controller = launch(null);
        // This must be read again after every launch, since each new activity has its own engine.
        dart = controller.get().engine.c.e;
    }

    private void answerDialog(int resultCode) {
        ShadowActivity activity = shadowOf(controller.get());
        // Each call consumes the next pending dialog request. If none is pending, the intent
        // lookup yields null and the call throws.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, null);
    }

    @Test
    public void startWithPermissionHeldRunsTheBuiltConfig() {
        // A null prepare result means the permission is already held, so start connects without a
        // dialog and replies at once.
        ShadowVpnService.setPrepareResult(null);
        dart.send(VPN, "start", LOGIN);
        assertEquals("reply vpnf/trusttunnel.start success \"CONNECTED\"", last(dart));
        // The stored config is exactly what buildConfig makes from the same arguments, and it must
        // also parse as engine TOML.
        assertEquals(TrustTunnelConfig.buildConfig(LOGIN), VpnService.Companion.config);
        assertNotNull(VpnServiceConfig.Companion.parseToml(VpnService.Companion.config));
    }

    @Test
    public void startWithDialogGrantedConnects() {
        // With no prepare result set, start waits on a permission dialog, so no reply exists until
        // the dialog is answered.
        dart.send(VPN, "start", LOGIN);
        assertTrue(dart.toDart.isEmpty());
        answerDialog(Activity.RESULT_OK);
        assertEquals(List.of("reply vpnf/trusttunnel.start success \"CONNECTED\""), dart.toDart);
    }

    @Test
    public void stopStopsTheEngine() {
        ShadowVpnService.setPrepareResult(null);
        dart.send(VPN, "start", LOGIN);
        // stop clears the stored config and sets the state back to DISCONNECTED.
        dart.send(VPN, "stop", null);
        assertEquals("reply vpnf/trusttunnel.stop success null", last(dart));
        assertNull(VpnService.Companion.config);
        assertEquals("DISCONNECTED", VpnStateNotifier.currentState);
    }

    @Test
    public void stateQueriesAnswerFromTheCurrentState() {
        // The queries read currentState at the moment of the call. CONNECTING counts as not
        // connected, and only CONNECTED gives true.
        VpnStateNotifier.currentState = "CONNECTING";
        dart.send(VPN, "isConnected", null);
        dart.send(VPN, "getState", null);
        VpnStateNotifier.currentState = "CONNECTED";
        dart.send(VPN, "isConnected", null);
        // connect has no handler on this channel and is answered notImplemented.
        dart.send(VPN, "connect", null);
        assertEquals(List.of("reply vpnf/trusttunnel.isConnected success false",
                "reply vpnf/trusttunnel.getState success \"CONNECTING\"",
                "reply vpnf/trusttunnel.isConnected success true",
                "reply vpnf/trusttunnel.connect notImplemented"), dart.toDart);
    }

    @Test
    public void startErrorReplies() {
        // The steps are as follows. A string argument gives invalid_args, and a blank username
        // gives engine_start_failed. The third start opens a dialog, so the fourth start gets
        // busy. Cancelling that dialog denies the third start. The fifth start's pending config is
        // replaced with text that is not TOML before the grant, so it fails to parse.
        dart.send(VPN, "start", "alice");
        dart.send(VPN, "start", Map.of("username", " ", "password", "secret", "hostname", "vpn.example.org"));
        dart.send(VPN, "start", LOGIN);
        dart.send(VPN, "start", LOGIN);
        answerDialog(Activity.RESULT_CANCELED);
        dart.send(VPN, "start", LOGIN);
        controller.get().pendingConfig = "= not toml";
        answerDialog(Activity.RESULT_OK);
        String start = "reply vpnf/trusttunnel.start error ";
        assertEquals(List.of(start + "invalid_args: Expected map args for trusttunnel start",
                start + "engine_start_failed: Invalid TrustTunnel start arguments",
                start + "busy: TrustTunnel start already in progress",
                start + "vpn_permission_denied: VPN permission denied",
                start + "engine_start_failed: TrustTunnel config parse failed (invalid TOML for SDK)"), dart.toDart);
        // None of the failed starts leaves a config behind.
        assertNull(VpnService.Companion.config);
    }

    @Test
    public void preparePermissionAsksOnlyWhenNotHeld() {
        // The first prepare opens a dialog without replying, and the second, made while it is
        // open, gets busy. Granting answers the first with true. The next prepare opens a new
        // dialog and cancelling gives false. Once the permission is held, prepare answers true
        // with no dialog.
        dart.send(PERMISSION, "prepare", null);
        dart.send(PERMISSION, "prepare", null);
        answerDialog(Activity.RESULT_OK);
        dart.send(PERMISSION, "prepare", null);
        answerDialog(Activity.RESULT_CANCELED);
        ShadowVpnService.setPrepareResult(null);
        dart.send(PERMISSION, "prepare", null);
        dart.send(PERMISSION, "revoke", null);
        String prepare = "reply com.example.vpnf/vpn_permission.prepare ";
        assertEquals(List.of(prepare + "error busy: VPN permission request already in progress",
                prepare + "success true", prepare + "success false", prepare + "success true",
                "reply com.example.vpnf/vpn_permission.revoke notImplemented"), dart.toDart);
        // No permission dialog is left open.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void widgetActionsReachDartAndAreRemoved() {
        // The activity created with the "open" extra passes it to Dart on startup and strips it
        // from its intent, so the action is not delivered again.
        controller = launch("open");
        dart = controller.get().engine.c.e;
        assertEquals(List.of("dart-call vpnf/widget.onWidgetAction \"open\""), dart.toDart);
        assertFalse(controller.get().getIntent().hasExtra("vpnf_widget_action"));
        // A new intent on the running activity is delivered the same way.
        controller.newIntent(widgetIntent("connect"));
        assertEquals("dart-call vpnf/widget.onWidgetAction \"connect\"", last(dart));
        assertFalse(controller.get().getIntent().hasExtra("vpnf_widget_action"));
    }

    @Test
    public void widgetActionBeforeTheChannelWaitsForIt() {
        // With no widget channel, the action is kept in AppHolder.pendingWidgetAction instead of
        // being lost.
        AppHolder.widgetChannel = null;
        controller.newIntent(widgetIntent("connect"));
        assertEquals("connect", AppHolder.pendingWidgetAction);
        // The next activity, built without any widget extra, sends the pending action once its
        // channel exists, then clears it.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("dart-call vpnf/widget.onWidgetAction \"connect\""), next.engine.c.e.toDart);
        assertNull(AppHolder.pendingWidgetAction);
    }
}
