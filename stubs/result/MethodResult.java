// Stand-in for the Flutter embedding's MethodChannel.Result: the reply to one call from Dart.
package result;

/** Answers one method call; exactly one of the three is called. */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
