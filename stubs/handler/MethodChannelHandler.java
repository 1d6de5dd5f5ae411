// Stand-in for the Flutter embedding's MethodChannel.MethodCallHandler.
package handler;

import call.MethodCall;

import result.MethodResult;

/** Handles the calls Dart makes on one channel. */
public interface MethodChannelHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
