/*
 * Splash activity that, once the inherited splash finishes, reads the next activity's class name
 * from its own manifest meta-data, starts it with the SDK's splash animations and closes itself;
 * the other lifecycle overrides only call the parent.
 */
package ralrovex.middle.module.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import ralrovex.middle.module.proxy.RalroVexSplashActivity;
import ralrovex.middle.module.util.RalroVexResFinder;

public class RalroVexIntentToAvtivity extends RalroVexSplashActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSplashFinish() {
	    try {
	        // The game's entry activity is configured as meta-data on this activity
	        ActivityInfo localActivityInfo = getApplicationContext()
	                .getPackageManager().getActivityInfo(getComponentName(),
	                        PackageManager.GET_META_DATA);
	        // String.valueOf accepts whatever type the meta-data holds and uses its text form as
	        // the class name.
	        String firstStartActivity = String.valueOf(localActivityInfo.metaData
	                .get("GAME_FIRST_ACTIVITY"));
	        Intent intent = new Intent();
	        intent.setClassName(this, firstStartActivity);
	        startActivity(intent);
	        // Called right after startActivity so the custom enter and exit animations apply to
	        // this switch.
	        overridePendingTransition(RalroVexResFinder.getId(this, "anim", "ralrovex_sdk_splash_in"),
                RalroVexResFinder.getId(this, "anim", "ralrovex_sdk_splash_out"));
	       // Finishing removes the splash from the back stack, so Back from the game does not
	       // return here.
	       finish();
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	}
}
