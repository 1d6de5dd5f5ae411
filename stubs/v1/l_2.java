// Stand-in for the Flutter embedding's FlutterActivity (with androidx's activity-result registry).
package v1;

import activity.ActivityResultCallback;
import activity.ActivityResultLauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import e.b_2;

import java.util.ArrayList;
import java.util.List;

import w1.c_2;

/** Makes the engine in onCreate and hands it to g (configureFlutterEngine). */
public class l_2 extends Activity {
    public k_2 x;
    public c_2 engine;
    private final List<ActivityResultLauncher> launchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x = new k_2();
        engine = new c_2();
        g(engine);
    }

    /** configureFlutterEngine: the app wires its channels here. */
    public void g(c_2 flutterEngine) {
    }

    /** registerForActivityResult: the launcher's request code is its index in launchers. */
    public final ActivityResultLauncher o(b_2 contract, ActivityResultCallback callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, contract, callback, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        launcher.callback.onResult(launcher.contract.parseResult(resultCode));
    }
}
