/*
 * Forwards the application's base-context attach and creation callbacks to the DkSDK singleton,
 * each only after the superclass has handled the same callback.
 */
package channel.reclusion.sdk;

import android.content.Context;

import com.dksdk.sdk.DkApplication;
import com.dksdk.sdk.DkSDK;

public class ChannelApplication extends DkApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DkSDK.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DkSDK.getInstance().onAppCreate(this);
    }
}
