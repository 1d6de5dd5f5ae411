// Stand-in for the Flutter embedding's EventChannel.EventSink.
package g2;

/** Sends events to Dart on one channel. */
public final class g_2 {
    public final h_2 channel;

    public g_2(h_2 channel) {
        this.channel = channel;
    }

    /** success: one event. */
    public void a(Object event) {
        channel.a.toDart.add("event " + channel.b + " " + f_2.show(event));
    }
}
