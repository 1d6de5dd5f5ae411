// Stand-in for the Flutter embedding's FlutterEngine: only its Dart executor's messenger is used.
package w1;

import g2.f_2;

/** The engine; c is its Dart executor. */
public final class c_2 {
    public final DartExecutor c = new DartExecutor();

    /** The Dart executor; e is its binary messenger. */
    public static final class DartExecutor {
        public final f_2 e = new f_2();
    }
}
