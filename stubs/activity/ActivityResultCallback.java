// Stand-in for androidx.activity.result.ActivityResultCallback.
package activity;

/** Receives the output of a launched contract. */
public interface ActivityResultCallback {
    void onResult(Object result);
}
