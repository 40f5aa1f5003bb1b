package com.dksdk.sdk.core.listener;

/** Stand-in for the DkSDK channel SDK (stubs/): a listener of its results. */
public interface PayListener {
    void onCancel();
    void onFailed(int code, String msg);
    void onSuccess();
}
