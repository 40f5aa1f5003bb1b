// Stand-in for the DkSDK channel SDK (sign-in and billing), not the real one: see README.md, "Stand-ins".
package com.dksdk.sdk.core.model.result;

/** Stand-in for the DkSDK channel SDK (stubs/): the account a login gives. */
public class UserInfo {
    public String userId;
    public String userToken;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", userToken=" + userToken + "}";
    }
}
