/*
 * Lifecycle hooks that the game activity forwards to the middle layer. Most of them receive the
 * Activity, but new intents, activity results, configuration changes and permission results carry
 * only their own data.
 */
package ralrovex.middle.module;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏 Activity 转发给中间层的生命周期
 */
public interface RalroVexSDKActivityLifecycle {

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onStart(Activity activity);

    void onConfigurationChanged(Configuration configuration);

    void onRestart(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
