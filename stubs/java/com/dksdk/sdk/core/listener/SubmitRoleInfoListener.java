// Stand-in for the DkSDK channel SDK (sign-in and billing), not the real one: see README.md, "Stand-ins".
package com.dksdk.sdk.core.listener;

/** Stand-in for the DkSDK channel SDK (stubs/): a listener of its results. */
public interface SubmitRoleInfoListener {
    void onFailed(int code, String msg);
    void onSuccess();
}
