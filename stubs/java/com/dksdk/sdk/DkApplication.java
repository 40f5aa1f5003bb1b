// Stand-in for the DkSDK channel SDK (sign-in and billing), not the real one: see README.md, "Stand-ins".
package com.dksdk.sdk;

import android.app.Application;

/** Stand-in for the DkSDK channel SDK (stubs/): its Application base class, which adds nothing here. */
public class DkApplication extends Application {
}
