/*
 * Serves method-channel calls that start, stop and query a TrustTunnel VPN, serves a separate VPN
 * permission request, and routes activity results back to both. All pending state lives on the
 * shared MainActivity: pendingConfig and pendingVpnResult for a start, and pendingStopResult for
 * the standalone request. A start stores the config and result first. It then either calls
 * onVpnPermissionResult with RESULT_OK directly or launches the permission dialog, whose result
 * comes back through onResult with id 2 and reaches the same method. A standalone prepare parks
 * its result, which the other onResult branch answers and clears.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import com.torlanex.trusttunnel.VpnService;

import activity.ActivityResult;
import activity.ActivityResultCallback;
import activity.ActivityResultLauncher;

import result.MethodResult;

import handler.MethodChannelHandler;

import call.MethodCall;

import java.util.Map;

import studio.selsavio.vpnf.vpnf_app.MainActivity;

import vpn.service.TrustTunnelConfig;
import vpn.service.VpnStateNotifier;

/**
 * Handles method calls and activity results for TrustTunnel VPN control
 * and for the standalone VPN permission request.
 */
public final class TrustTunnelChannelHandler implements MethodChannelHandler, ActivityResultCallback {
    /**
     * Holds the pending fields and launchers that both callbacks read and write; several handler
     * instances can share it, told apart only by channelId.
     */
    public final MainActivity activity;
    /**
     * onMethodCall treats 0 as TrustTunnel control and every other value as the permission
     * request, while onResult treats 2 as the TrustTunnel result and every other value as the
     * standalone result.
     */
    public final int channelId;

    public TrustTunnelChannelHandler(MainActivity activity, int channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Id 0 controls TrustTunnel; any other id handles the standalone VPN permission request.
        switch (this.channelId) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // Throws before call.method is read if call is null.
                Intrinsics.checkNotNullParameter(call, "call");

                String methodName = call.method;
                // The hash only narrows the candidate, and each case still checks equals because
                // distinct strings can share a hash; a failed equals breaks out to notImplemented.
                switch (methodName.hashCode()) {
                    case 3540994:
                        if (methodName.equals("stop")) {
                            try {
                                VpnService.Companion.stop(mainActivity.getApplicationContext());
                                result.success(null);
                            } catch (Throwable error) {
                                String message = error.getMessage();
                                // A throwable without a message falls back to fixed text, so the
                                // error always carries a non-null message.
                                result.error("engine_stop_failed", message == null ? "Failed to stop TrustTunnel" : message, null);
                            }
                            return;
                        }
                        break;
                    case 109757538:
                        if (methodName.equals("start")) {
                            Object arguments = call.arguments;
                            // Non-map arguments, including null, become null here and are rejected
                            // with invalid_args before any state is touched.
                            Map map = arguments instanceof Map ? (Map) arguments : null;
                            if (map == null) {
                                result.error("invalid_args", "Expected map args for trusttunnel start", null);
                                return;
                            }

                            // A non-null pending result means an earlier start has not been
                            // answered yet; rejecting the new call keeps that result from being
                            // overwritten and never answered.
                            if (mainActivity.pendingVpnResult != null) {
                                result.error("busy", "TrustTunnel start already in progress", null);
                            } else {
                                try {
                                    // If buildConfig throws, nothing is stored yet; the catch
                                    // still clears both fields because a later failure, from
                                    // prepare or the launch, would leave them set.
                                    mainActivity.pendingConfig = TrustTunnelConfig.buildConfig(map);
                                    mainActivity.pendingVpnResult = result;

                                    // A null intent means permission is already held. The flow
                                    // then continues at once with RESULT_OK and no dialog is
                                    // shown.
                                    Intent vpnIntent = android.net.VpnService.prepare(mainActivity);
                                    if (vpnIntent == null) {
                                        mainActivity.onVpnPermissionResult(Activity.RESULT_OK);
                                    } else {
                                        ActivityResultLauncher activityResultLauncher = mainActivity.vpnPermissionLauncher;
                                        if (activityResultLauncher != null) {
                                            activityResultLauncher.launch(vpnIntent);
                                        } else {
                                            // Reached when the launcher field is still null; the
                                            // exception raised here is caught below, which clears
                                            // the pending state and answers engine_start_failed.
                                            Intrinsics.throwUninitializedPropertyAccessException("ttVpnPrepareLauncher");
                                            throw null;
                                        }
                                    }
                                } catch (Throwable error) {
                                    mainActivity.pendingConfig = null;
                                    mainActivity.pendingVpnResult = null;
                                    String message = error.getMessage();
                                    result.error("engine_start_failed", message == null ? "Failed to prepare TrustTunnel config" : message, null);
                                }
                            }
                            return;
                        }
                        break;
                    case 599209215:
                        if (methodName.equals("isConnected")) {
                            String stateName = VpnStateNotifier.currentState;
                            Intrinsics.checkNotNullParameter(stateName, "name");
                            // Only the exact name CONNECTED yields true; every other state name
                            // yields false.
                            result.success(stateName.equals("CONNECTED"));
                            return;
                        }
                        break;
                    case 1965583067:
                        if (methodName.equals("getState")) {
                            result.success(VpnStateNotifier.currentState);
                            return;
                        }
                        break;
                }
                // Reached both for unknown names and for a hash match whose equals check failed.
                result.notImplemented();
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");

                String method = call.method;
                if (method.equals("prepare")) {
                    // Only one permission request may be outstanding; a second prepare gets busy
                    // instead of replacing the parked result.
                    if (mainActivity.pendingStopResult != null) {
                        result.error("busy", "VPN permission request already in progress", null);
                    } else {
                        Intent prepareIntent = android.net.VpnService.prepare(mainActivity);
                        if (prepareIntent == null) {
                            // Permission is already held, so the call is answered true at once and
                            // nothing is parked for onResult.
                            result.success(Boolean.TRUE);
                        } else {
                            // Parked before the launch so that onResult's default branch can
                            // answer it once the dialog closes.
                            mainActivity.pendingStopResult = result;
                            ActivityResultLauncher activityResultLauncher = mainActivity.notificationPermissionLauncher;
                            if (activityResultLauncher != null) {
                                activityResultLauncher.launch(prepareIntent);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("standaloneVpnPrepareLauncher");
                                throw null;
                            }
                        }
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        // Id 2 forwards the TrustTunnel permission result; any other id completes the standalone request.
        switch (this.channelId) {
            case 2: {
                MainActivity mainActivity = this.activity;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // The raw result code is forwarded. It reaches the same handler as the RESULT_OK
                // passed when no dialog was needed.
                mainActivity.onVpnPermissionResult(result.resultCode);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // A result arriving with nothing parked is ignored; the field is cleared
                // afterwards in either case, so a later prepare is not reported busy.
                MethodResult pendingResult = mainActivity.pendingStopResult;
                if (pendingResult != null) {
                    // Only RESULT_OK counts as granted. A cancelled dialog or any other code
                    // answers false.
                    pendingResult.success(result.resultCode == Activity.RESULT_OK);
                }
                mainActivity.pendingStopResult = null;
                return;
            }
        }
    }
}
