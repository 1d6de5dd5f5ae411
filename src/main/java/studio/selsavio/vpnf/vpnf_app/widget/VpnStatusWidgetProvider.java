/*
 * Redraws every home-screen widget instance from two values in the vpnf_widget_status preferences.
 * vpn_connected picks the text colour, the icon, the button label and which broadcast the button
 * sends, while vpn_state picks the status text. A tap on the widget body opens MainActivity with
 * the action "open"; the button broadcasts WIDGET_CONNECT or WIDGET_DISCONNECT to
 * VpnWidgetActionReceiver.
 */
package studio.selsavio.vpnf.vpnf_app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import studio.selsavio.vpnf.vpnf_app.MainActivity;
import studio.selsavio.vpnf.vpnf_app.R;

public final class VpnStatusWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            SharedPreferences sp = context.getApplicationContext()
                    .getSharedPreferences("vpnf_widget_status", Context.MODE_PRIVATE);
            // The two keys are read independently, so with state CONNECTING and connected false
            // the status shows the connecting text next to the off icon and the connect button.
            boolean connected = sp.getBoolean("vpn_connected", false);
            SharedPreferences sp2 = context.getApplicationContext()
                    .getSharedPreferences("vpnf_widget_status", Context.MODE_PRIVATE);
            String state = sp2.getString("vpn_state", "DISCONNECTED");
            // Guards against a null from getString, which falls back to the disconnected text.
            if (state == null) {
                state = "DISCONNECTED";
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.vpn_status_widget);
            views.setTextViewText(R.id.widget_title, "SafeWay VPN");
            // Any state other than CONNECTED or CONNECTING, unknown values included, shows the
            // third text.
            views.setTextViewText(
                    R.id.widget_status,
                    state.equals("CONNECTED") ? "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u043e" :
                            (state.equals("CONNECTING") ? "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026" :
                                    "\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u043e"));
            views.setTextColor(R.id.widget_status, connected ? -13318311 : -6511697);
            views.setImageViewResource(R.id.widget_icon, connected ? R.drawable.ic_widget_shield_on : R.drawable.ic_widget_shield_off);
            views.setTextViewText(R.id.widget_action, connected ? "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c" : "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c");

            Intent openIntent = new Intent(context, MainActivity.class);
            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openIntent.putExtra("vpnf_widget_action", "open");
            // Request code appWidgetId gives one PendingIntent per widget, and FLAG_UPDATE_CURRENT
            // replaces the extras of an existing one.
            PendingIntent pendingOpen = PendingIntent.getActivity(context, appWidgetId, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_root, pendingOpen);

            Intent actionIntent;
            if (connected) {
                actionIntent = new Intent(context, VpnWidgetActionReceiver.class);
                actionIntent.setAction("com.example.vpnf.action.WIDGET_DISCONNECT");
            } else {
                actionIntent = new Intent(context, VpnWidgetActionReceiver.class);
                actionIntent.setAction("com.example.vpnf.action.WIDGET_CONNECT");
            }
            // Offset request code keeps the button's PendingIntent apart from the body's; widget 5
            // uses 5 for the body and 10005 for the button.
            PendingIntent pendingAction = PendingIntent.getBroadcast(context, appWidgetId + 10000, actionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widget_action, pendingAction);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

}
