// Stand-in for the XM analytics SDK, not the real one: see README.md, "Stand-ins".
package com.xm.xmcommon;

/** Stand-in for the XM analytics SDK (stubs/): its configuration. */
public class XMCommonConfig {
    public final String appTypeId;
    public final String appQid;
    public final boolean logEnable;

    private XMCommonConfig(Builder builder) {
        appTypeId = builder.appTypeId;
        appQid = builder.appQid;
        logEnable = builder.logEnable;
    }

    public static class Builder {
        private String appTypeId;
        private String appQid;
        private boolean logEnable;

        public Builder setAppTypeId(String appTypeId) { this.appTypeId = appTypeId; return this; }
        public Builder setAppQid(String appQid) { this.appQid = appQid; return this; }
        public Builder setLogEnable(boolean logEnable) { this.logEnable = logEnable; return this; }

        public XMCommonConfig build() {
            return new XMCommonConfig(this);
        }
    }
}
