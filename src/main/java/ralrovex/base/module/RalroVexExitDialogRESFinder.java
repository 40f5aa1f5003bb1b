/*
 * Resolves resource ids from names at run time through the resources of the app's own package.
 */
package ralrovex.base.module;

import android.content.Context;

public class RalroVexExitDialogRESFinder {

	/**
	 * 按类型和名字在应用包内查找资源 id，找不到时为 0
	 */
	public static int getDialogId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
