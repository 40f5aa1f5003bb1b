/*
 * Sets up the app process at startup. attachBaseContext installs MultiDex and the MDID helper
 * before anything else runs. onCreate initialises the device-id library and calls a module loaded
 * by reflection, but only in the main process, which it finds by matching the running process name
 * to the package name. In every process it reads channel and app ids from manifest meta-data and
 * pre-initialises the common SDK, storing the channel in the static
 * RalroVexSDKAPP.thirdChannelFlag. Full SDK and log initialisation follow only when the stored
 * privacy answer is "0".
 */
package ralrovex.middle.module.proxy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import channel.reclusion.sdk.ChannelApplication;

import com.bun.miitmdid.core.JLibrary;
import com.xm.xmcommon.XMCommonConfig;
import com.xm.xmcommon.XMCommonManager;
import com.xm.xmcommon.business.mdid.XMJLibraryHelper;
import com.xm.xmlog.XMLogManager;

import java.lang.reflect.Method;

import ralrovex.base.module.RalroVexSDKAPP;
import ralrovex.middle.module.util.RalroVexUtil;

public class RalroVexApplication extends ChannelApplication {

    /**
     * Scans the running processes for the one whose pid equals this process's pid; if none
     * matches, the empty string is returned and isMainProcess then yields false.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        Log.d("XCC", "processName =" + processName);

        return processName;
    }

    /**
     * Returns "-1" when the key is absent; saveState below writes with commit, which blocks until
     * the value is stored.
     */
    private String getState(final String prefsName, final String key) {
        return getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "-1");
    }

    private void saveState(final String prefsName, final String key, final String state) {
        getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, state).commit();
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can load before onCreate or the helper call below use them.
        MultiDex.install(this);
        // MDID 辅助库初始化
        XMJLibraryHelper.initEntry(this);
    }

    /**
     * The main process runs under the package name itself, so any process declared with its own
     * process name compares unequal and returns false.
     */
    public boolean isMainProcess() {
        Context context = getApplicationContext();
        String currentProcessName = getCurrentProcessName();
        String packageName = context.getPackageName();
        return packageName.equals(currentProcessName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isMainProcess()) {

            try {
                JLibrary.InitEntry(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //反射调用投放模块的 onApplicationCreat
                Class<?> aClass = Class.forName("toufang.sdk.module.TouFangModule");
                Object o = aClass.newInstance();
                Method onApplicationCreat=aClass.getDeclaredMethod("onApplicationCreat", Context.class);
                onApplicationCreat.invoke(o, getApplicationContext());
            }catch(Exception e){
               e.printStackTrace();
            }

        }

        try {
            ApplicationInfo appInfo = getApplicationContext().getPackageManager()
                    .getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into the text "null" and a numeric value into its
            // digits, so both ids reach the builder as strings.
            RalroVexSDKAPP.thirdChannelFlag = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_NAME"));
            String fuluAppId = String.valueOf(appInfo.metaData.get("XM_APPID"));

            // 日志配置
            XMCommonConfig xmCommonConfig = new XMCommonConfig.Builder()
                    .setAppTypeId(fuluAppId)
                    .setAppQid(RalroVexSDKAPP.thirdChannelFlag)
                    .setLogEnable(true)
                    .build();
            Log.d("xcc_xml","   RalroVexSDKAPP.thirdChannelFlag   = "+ RalroVexSDKAPP.thirdChannelFlag);
            XMCommonManager.getInstance().preInit(this, xmCommonConfig);
            String isAgreePrivacy = RalroVexUtil.checkIsAgreePrivacy(getApplicationContext());
            // Any other answer leaves the SDK only pre-initialised; equals is called on the
            // returned value, so checkIsAgreePrivacy must not return null.
            if (isAgreePrivacy.equals("0")){
                // 日志SDK初始化
                XMCommonManager.getInstance().init();
                XMLogManager.getInstance().init();
                Log.d("xcc_xml","   RalroVexSDKAPP.thirdChannelFlag     XMLogo  init finish = "+ RalroVexSDKAPP.thirdChannelFlag);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

}
