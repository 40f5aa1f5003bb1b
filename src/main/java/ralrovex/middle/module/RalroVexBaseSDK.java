/*
 * Calls the game makes into the middle layer. onCreate comes first, and its second overload also
 * takes the RalroVexSDKCallback that results go to. Several later calls take the current Activity,
 * and pay takes its order as a Bundle.
 */
package ralrovex.middle.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.List;

import ralrovex.middle.module.callback.RalroVexSDKCallback;
import ralrovex.middle.module.model.RalroVexSDKACHV;

/**
 * 中间层对游戏提供的接口
 */
public interface RalroVexBaseSDK {

    void onCreate(Activity baseActivity, List<String> permissions);

    void onCreate(Activity activity, List<String> permissions, RalroVexSDKCallback baseCallback);

    void login(Activity activity);

    void pay(Bundle bundle);

    void logout();

    void verify(Activity activity);

    void startCpaturer(Bitmap map);

    void submitACHV(RalroVexSDKACHV sdk);

    void exitApp();

    void siwch();
}
