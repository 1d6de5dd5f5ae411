// Stand-in for androidx's ActivityResultContracts.StartActivityForResult: the input is the Intent to
// start, the output an activity.ActivityResult.
package e;

import activity.ActivityResult;

/** The start-for-result contract; kind is the index R8 gave the merged contract classes. */
public final class b_2 {
    public b_2(int kind) {
    }

    public ActivityResult parseResult(int resultCode) {
        return new ActivityResult(resultCode);
    }
}
