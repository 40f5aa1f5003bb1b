// Stand-in for the ad-attribution module, not the real one: see README.md, "Stand-ins".
package toufang.sdk.module;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad-attribution module (stubs/), loaded by reflection: each event it gets is
 * written to {@link #events} as its name and its bundle's user_id, jh_trade_no and amount.
 */
public class TouFangModule {
    public static final List<String> events = new ArrayList<>();

    public void onApplicationCreat(Context context) {
        events.add("onApplicationCreat");
    }

    public void onPurchaseEvent(Bundle bundle) {
        events.add("onPurchaseEvent " + bundle.getString("user_id") + " " + bundle.getString("jh_trade_no")
                + " " + bundle.getString("amount"));
    }

    public void onLoginEvent(Bundle bundle) {
        events.add("onLoginEvent " + bundle.getString("user_id"));
    }

    public void onRegistEvent(Bundle bundle) {
        events.add("onRegistEvent " + bundle.getString("user_id"));
    }
}
