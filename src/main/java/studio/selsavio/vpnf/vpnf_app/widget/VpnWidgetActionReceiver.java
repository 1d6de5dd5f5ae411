/*
 * Handles widget button broadcasts. Connect opens MainActivity with the action "connect", so
 * connecting goes through the activity, while disconnect stops the service directly from the
 * receiver.
 */
package studio.selsavio.vpnf.vpnf_app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlanex.trusttunnel.VpnService;

import vpn.service.TrustTunnelConfig;

import studio.selsavio.vpnf.vpnf_app.MainActivity;

public final class VpnWidgetActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.example.vpnf.action.WIDGET_CONNECT":
                    Intent intentConnect = new Intent(context, MainActivity.class);
                    // NEW_TASK is needed to start an activity from a receiver context; SINGLE_TOP
                    // lets an instance already on top take the intent in onNewIntent.
                    intentConnect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentConnect.putExtra("vpnf_widget_action", "connect");
                    context.startActivity(intentConnect);
                    break;

                case "com.example.vpnf.action.WIDGET_DISCONNECT":
                    // The config is started before the stop, as before every service call in this
                    // program.
                    TrustTunnelConfig.INSTANCE.start(context);
                    VpnService.Companion.stop(context.getApplicationContext());
                    break;
            }
        }
    }
}
