// Stand-in for the Flutter embedding's FlutterActivityAndFragmentDelegate.
package v1;

/** The activity's delegate; V.g tells whether the host handed over an engine it made itself. */
public final class k_2 {
    public final EngineOrigin V = new EngineOrigin();

    /** Where the engine came from. */
    public static final class EngineOrigin {
        /** True for an engine from the host (its plugins are registered already). */
        public boolean g;
    }
}
