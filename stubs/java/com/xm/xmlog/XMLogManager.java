// Stand-in for the XM analytics SDK, not the real one: see README.md, "Stand-ins".
package com.xm.xmlog;

/** Stand-in for the XM analytics log SDK (stubs/): records whether it was started. */
public class XMLogManager {
    private static final XMLogManager INSTANCE = new XMLogManager();

    public boolean inited;

    public static XMLogManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }
}
