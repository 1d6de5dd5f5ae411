import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.VpnService;

import g2.f_2;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import studio.selsavio.vpnf.vpnf_app.MainActivity;
import studio.selsavio.vpnf.vpnf_app.widget.VpnWidgetActionReceiver;

/**
 * The start: runs MainActivity in Robolectric and plays the Dart side from the script named by
 * -Dscript, printing each script line and then all that native code handed Dart for it.
 * Commands, one a line (# starts a comment):
 *   launch [ACTION]               start MainActivity (with a vpnf_widget_action extra when given)
 *   call CHANNEL METHOD [ARGS]    ARGS: key=value pairs (a Map; digits give an int) or one word (a String)
 *   listen CHANNEL / cancel CHANNEL
 *   permission held|ask           whether VpnService.prepare finds the VPN permission held
 *                                 (Robolectric starts with ask)
 *   answer ok|cancel              answer the permission dialog the app opened
 *   tap connect|disconnect        tap the widget's button
 *   intent ACTION                 a new intent with vpnf_widget_action = ACTION
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptPlayer {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private int printed;

    @Test
    public void play() throws Exception {
        for (String line : Files.readAllLines(Path.of(System.getProperty("script")))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            if (controller == null && !words[0].equals("launch")) launch(null);
            run(words);
            shadowOf(app.getMainLooper()).idle();
            f_2 dart = controller.get().engine.c.e;
            for (; printed < dart.toDart.size(); printed++) System.out.println("  " + dart.toDart.get(printed));
        }
    }

    private void run(String[] w) {
        Activity activity = controller == null ? null : controller.get();
        switch (w[0]) {
            case "launch" -> launch(w.length > 1 ? w[1] : null);
            case "call" -> messenger().send(w[1], w[2], arguments(w));
            case "listen", "cancel" -> messenger().send(w[1], w[0], null);
            case "permission" -> ShadowVpnService.setPrepareResult(
                    w[1].equals("held") ? null : new Intent(app, VpnService.class));
            case "answer" -> {
                ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
                shadowOf(activity).receiveResult(dialog.intent,
                        w[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            }
            case "tap" -> {
                new VpnWidgetActionReceiver().onReceive(app,
                        new Intent("com.example.vpnf.action.WIDGET_" + w[1].toUpperCase()));
                Intent opened = shadowOf(app).getNextStartedActivity();
                if (opened != null) controller.newIntent(opened);
            }
            case "intent" -> controller.newIntent(widgetIntent(w[1]));
            default -> throw new IllegalArgumentException("Unknown command: " + w[0]);
        }
    }

    private void launch(String action) {
        controller = Robolectric.buildActivity(MainActivity.class, widgetIntent(action)).setup();
        printed = 0;
    }

    private Intent widgetIntent(String action) {
        Intent intent = new Intent(app, MainActivity.class);
        return action == null ? intent : intent.putExtra("vpnf_widget_action", action);
    }

    private f_2 messenger() {
        return controller.get().engine.c.e;
    }

    private static Object arguments(String[] w) {
        if (w.length < 4) return null;
        if (!w[3].contains("=")) return w[3];
        Map<String, Object> map = new HashMap<>();
        for (int i = 3; i < w.length; i++) {
            String[] pair = w[i].split("=", 2);
            map.put(pair[0], pair[1].matches("\\d+") ? (Object) Integer.valueOf(pair[1]) : pair[1]);
        }
        return map;
    }
}
