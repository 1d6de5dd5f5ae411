// Stand-in for the Flutter embedding's MethodChannel.
package g2;

import handler.MethodChannelHandler;

import result.MethodResult;

/** A named channel on messenger a. */
public final class h_2 {
    public final f_2 a;
    public final String b;

    public h_2(f_2 messenger, String name) {
        this.a = messenger;
        this.b = name;
    }

    /** setMethodCallHandler. */
    public void b(MethodChannelHandler handler) {
        a.b(b, handler);
    }

    /** invokeMethod: calls method in Dart; Dart's answer is not played, so result is never called. */
    public void a(String method, Object arguments, MethodResult result) {
        a.toDart.add("dart-call " + b + "." + method + " " + f_2.show(arguments));
    }
}
