package format;

import kotlin.jvm.functions.Function0;

/**
 * What a branch wanted where it failed, for failures that need no details.
 */
public enum ExpectedKind implements Function0 {
    END;

    @Override
    public Object invoke() {
        return "There is more input to consume";
    }
}
