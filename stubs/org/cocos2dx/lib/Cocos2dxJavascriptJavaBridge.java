// Stand-in for the cocos2d-x engine's JavaScript bridge: there is no script engine here, so every
// string the app hands to evalString is recorded in order for the launcher and tests to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String value) {
        evaluated.add(value);
        return 1;
    }

    /** Hands over the strings evaluated since the last call and forgets them. */
    public static synchronized List<String> takeEvaluated() {
        List<String> out = new ArrayList<>(evaluated);
        evaluated.clear();
        return out;
    }
}
