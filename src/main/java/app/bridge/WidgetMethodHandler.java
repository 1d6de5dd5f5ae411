package app.bridge;

import call.MethodCall;

import handler.MethodChannelHandler;

import result.MethodResult;

/**
 * The vpnf/widget channel's handler. The channel carries calls from native code to Dart only, so
 * any call from Dart is not implemented. handlerId is the index of the merged lambda.
 */
public final class WidgetMethodHandler implements MethodChannelHandler {
    public WidgetMethodHandler(int handlerId) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        result.notImplemented();
    }
}
