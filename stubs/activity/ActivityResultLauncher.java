// Stand-in for androidx.activity.result.ActivityResultLauncher, as registered by v1.l_2.o.
package activity;

import android.app.Activity;
import android.content.Intent;

import e.b_2;

/** Starts the contract's intent for a result; the activity hands the result to the callback. */
public final class ActivityResultLauncher {
    public final Activity activity;
    public final b_2 contract;
    public final ActivityResultCallback callback;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, b_2 contract, ActivityResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
