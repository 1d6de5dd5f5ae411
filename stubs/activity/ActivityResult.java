// Stand-in for androidx.activity.result.ActivityResult.
package activity;

/** The result code a started activity finished with. */
public final class ActivityResult {
    public final int resultCode;

    public ActivityResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
