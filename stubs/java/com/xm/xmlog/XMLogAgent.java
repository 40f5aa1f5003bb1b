// Stand-in for the XM analytics SDK, not the real one: see README.md, "Stand-ins".
package com.xm.xmlog;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the XM analytics agent (stubs/): writes each page event it gets to {@link #events}. */
public class XMLogAgent {
    public static final List<String> events = new ArrayList<>();

    public static void onResume(String page) {
        events.add("onResume " + page);
    }

    public static void onPause(String page) {
        events.add("onPause " + page);
    }
}
