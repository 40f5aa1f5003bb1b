package com.dksdk.sdk.core.listener;

import com.dksdk.sdk.core.model.result.UserInfo;

/** Stand-in for the DkSDK channel SDK (stubs/): a listener of its results. */
public interface LoginListener {
    void onCancel();
    void onFailed(int code, String msg);
    void onSuccess(UserInfo userInfo);
}
