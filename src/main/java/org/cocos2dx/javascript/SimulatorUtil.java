/*
 * Guesses whether the app runs on an emulator from fixed Build fields. The first test that matches
 * returns true, and the last test needs both BRAND and DEVICE to start with "generic".
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Build;

public class SimulatorUtil {

	/**
	 * Build 的字段带有模拟器特征时返回 true
	 */
	public static boolean checkSimulator(Context context) {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu")
				|| Build.PRODUCT.contains("sdk")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
	}
}
