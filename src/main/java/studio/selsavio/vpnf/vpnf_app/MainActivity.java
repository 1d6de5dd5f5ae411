/*
 * Connects a Flutter engine to the VPN service through named channels and forwards widget taps
 * that arrive as the vpnf_widget_action intent extra. g builds the state, vpn, permission and
 * widget channels, then publishes the widget channel in AppHolder. onCreate and onNewIntent either
 * send a widget action on that channel or park it. onVpnPermissionResult finishes a start request:
 * it reads and clears pendingConfig and pendingVpnResult, checks that the config parses, starts
 * the service and answers the held result.
 */
package studio.selsavio.vpnf.vpnf_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlanex.trusttunnel.VpnService;
import com.torlanex.trusttunnel.VpnServiceConfig;

import activity.ActivityResultLauncher;

import app.bridge.StateStreamHandler;
import app.bridge.TrustTunnelChannelHandler;
import app.bridge.WidgetMethodHandler;

import result.MethodResult;

import v1.l_2;

import vpn.service.TrustTunnelConfig;
import vpn.service.VpnStateNotifier;

import w1.c_2;

/**
 * Bridges the Flutter side to the VPN service and routes widget taps. Widget actions that arrive
 * before the widget channel exists are parked in AppHolder.pendingWidgetAction and sent once g()
 * creates it.
 */
public final class MainActivity extends l_2 {
    public final String vpnChannelName = "vpnf/trusttunnel";
    public final String stateChannelName = "vpnf/trusttunnel_state";
    public final String permissionChannelName = "com.example.vpnf/vpn_permission";

    /**
     * Config text held until onVpnPermissionResult reads it and resets it to null.
     */
    public String pendingConfig;
    public MethodResult pendingVpnResult;
    public MethodResult pendingStopResult;
    public ActivityResultLauncher vpnPermissionLauncher;
    public ActivityResultLauncher notificationPermissionLauncher;

    /* ===== Flutter integration ===== */

    @Override
    public final void g(c_2 flutterEngine) {
        v1.k_2 delegate = this.x;
        // Plugin registration is skipped only when the delegate exists and its V.g flag is set; a
        // null delegate always registers.
        if (delegate == null || !delegate.V.g) {
            AppHolder.registerGeneratedPlugins(flutterEngine);
        }
        // TrustTunnelConfig is also started before the service start in onVpnPermissionResult and
        // before the stop in the widget receiver.
        TrustTunnelConfig.INSTANCE.start(this);
        // The application context is stored rather than this activity, so the notifier does not
        // hold on to the activity.
        VpnStateNotifier.appContext = getApplicationContext();
        g2.h_2 stateChannel = new g2.h_2(flutterEngine.c.e, this.stateChannelName);
        // The state channel gets a StateStreamHandler, not one of the method handlers used by the
        // channels below.
        stateChannel.a.b(stateChannel.b, new StateStreamHandler(stateChannel));
        g2.h_2 vpnChannel = new g2.h_2(
                flutterEngine.c.e,
                this.vpnChannelName
        );
        // The int picks the handler's role: 0 here for VPN calls, 1 for the permission channel, 2
        // and 3 for the launcher results in onCreate.
        vpnChannel.b(
                new TrustTunnelChannelHandler(this, 0)
        );
        g2.h_2 permissionChannel = new g2.h_2(
                flutterEngine.c.e,
                this.permissionChannelName
        );
        permissionChannel.b(
                new TrustTunnelChannelHandler(this, 1)
        );
        g2.h_2 widgetMethodChannel = new g2.h_2(
                flutterEngine.c.e,
                "vpnf/widget"
        );
        widgetMethodChannel.b(new WidgetMethodHandler(7));
        // Published before the parked action is flushed, so later onCreate or onNewIntent calls
        // send straight to the channel.
        AppHolder.widgetChannel = widgetMethodChannel;

        // deliver a widget action that arrived before the channel existed
        String pendingWidgetAction = AppHolder.pendingWidgetAction;
        // Cleared before sending, so a parked action is delivered at most once.
        AppHolder.pendingWidgetAction = null;
        if (pendingWidgetAction != null) {
            g2.h_2 methodChannel = AppHolder.widgetChannel;
            if (methodChannel != null) {
                methodChannel.a("onWidgetAction", pendingWidgetAction, null);
                return;
            }
            AppHolder.pendingWidgetAction = pendingWidgetAction;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Handler variants 2 and 3 receive the results of the VPN and notification permission
        // launchers.
        this.vpnPermissionLauncher = o(new e.b_2(1), new TrustTunnelChannelHandler(this, 2));
        this.notificationPermissionLauncher = o(new e.b_2(1), new TrustTunnelChannelHandler(this, 3));

        Intent intent = getIntent();
        if (intent != null) {
            String widgetAction = intent.getStringExtra("vpnf_widget_action");
            if (widgetAction != null) {
                g2.h_2 methodChannel = AppHolder.widgetChannel;
                if (methodChannel != null) {
                    methodChannel.a("onWidgetAction", widgetAction, null);
                } else {
                    AppHolder.pendingWidgetAction = widgetAction;
                }
                // Removing the extra keeps a later getIntent read, such as after the activity is
                // recreated, from replaying the same action.
                intent.removeExtra("vpnf_widget_action");
            }
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent from now on.
        setIntent(intent);
        String widgetAction = intent.getStringExtra("vpnf_widget_action");
        if (widgetAction == null) return;
        g2.h_2 methodChannel = AppHolder.widgetChannel;
        if (methodChannel != null) {
            methodChannel.a("onWidgetAction", widgetAction, null);
        } else {
            AppHolder.pendingWidgetAction = widgetAction;
        }
        intent.removeExtra("vpnf_widget_action");
    }

    public final void onVpnPermissionResult(int resultCode) {
        String cfg = this.pendingConfig;
        MethodResult result = this.pendingVpnResult;
        this.pendingConfig = null;
        this.pendingVpnResult = null;
        // Both fields are already cleared, so a result with no request in flight is ignored and
        // each request is answered once.
        if (cfg == null || result == null) {
            return;
        }
        // Any other code than RESULT_OK counts as a refusal.
        if (resultCode != Activity.RESULT_OK) {
            result.error("vpn_permission_denied", "VPN permission denied", null);
            return;
        }
        try {
            TrustTunnelConfig.INSTANCE.start(this);
            // A null parse result becomes an exception, so it is reported through the same
            // engine_start_failed error as failures thrown by the SDK.
            if (VpnServiceConfig.Companion.parseToml(cfg) == null) {
                throw new IllegalArgumentException("TrustTunnel config parse failed (invalid TOML for SDK)");
            }
            VpnService.Companion.start(this, cfg);
            // Success replies with VpnStateNotifier.currentState as read right after the start
            // call.
            result.success(VpnStateNotifier.currentState);
        } catch (Throwable th) {
            String message = th.getMessage();
            result.error(
                    "engine_start_failed",
                    (message != null) ? message : "Failed to start TrustTunnel native engine",
                    null
            );
        }
    }
}
