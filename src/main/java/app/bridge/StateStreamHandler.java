/*
 * Answers the state channel's listen and cancel calls by setting or clearing the static listener
 * field on VpnStateNotifier. Because that field holds one value, a second listen replaces the
 * first listener rather than adding another.
 */
package app.bridge;

import call.MethodCall;

import g2.g_2;
import g2.h_2;

import handler.MethodChannelHandler;

import result.MethodResult;

import vpn.service.VpnStateNotifier;

/**
 * The state channel's stream handler. While Dart listens, VpnStateNotifier sends each state on
 * the channel.
 */
public final class StateStreamHandler implements MethodChannelHandler {
    public final h_2 channel;

    public StateStreamHandler(h_2 channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "listen":
                // Each listen builds a new g_2 over the same channel and overwrites any earlier
                // one.
                VpnStateNotifier.listener = new g_2(channel);
                result.success(null);
                break;
            case "cancel":
                // Cancel is also answered with success when nothing is listening.
                VpnStateNotifier.listener = null;
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
