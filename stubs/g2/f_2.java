// Stand-in for the Flutter engine's BinaryMessenger. There is no Dart VM: calls from Dart come in
// through send, and all that native code hands Dart is written, one line each, to toDart, which the
// start's script player (or a test) reads.
package g2;

import call.MethodCall;

import handler.MethodChannelHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import result.MethodResult;

/** Routes each channel's calls to the handler registered for it. */
public final class f_2 {
    private final Map<String, MethodChannelHandler> handlers = new HashMap<>();
    /** Replies, events and native-to-Dart calls, in the order Dart receives them. */
    public final List<String> toDart = new ArrayList<>();

    /** Sets the handler of a channel. */
    public void b(String name, MethodChannelHandler handler) {
        handlers.put(name, handler);
    }

    /** Dart calls method on channel; the reply is handed back to Dart. */
    public void send(String channel, String method, Object arguments) {
        String call = "reply " + channel + "." + method + " ";
        MethodResult reply = new MethodResult() {
            @Override
            public void success(Object result) {
                toDart.add(call + "success " + show(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                toDart.add(call + "error " + errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                toDart.add(call + "notImplemented");
            }
        };
        MethodChannelHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
    }

    /** A value as Dart prints it, strings quoted. */
    public static String show(Object value) {
        return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
    }
}
