/*
 * Resolves resource ids by name within the app's own package, so code can reach layouts, strings,
 * styles, views and animations without compile-time R constants. Every typed getter passes a fixed
 * type string to getResourcesIdentifier.
 */
package ralrovex.middle.module;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class RalroVexResourcesManager
{
	public static int getAnimId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "anim");
	}

	public static int getColorId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "color");
	}

	public static int getDrawableId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "drawable");
	}

	public static int getLayoutId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "layout");
	}

	private static int getResourcesIdentifier(Context context, String name, String type)
	{
		Resources resources = context.getResources();
		String packageName = context.getPackageName();
		// Resources.getIdentifier returns 0 when no resource with that name and type exists, and
		// every getter passes that 0 through unchanged.
		return resources.getIdentifier(name, type, packageName);
		
	}

	public static String getString(Context context, String name)
	{
		// An unknown name yields id 0, which makes getString throw Resources.NotFoundException.
		return context.getString(getStringId(context, name));
	}

	public static int getStringId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "string");
	}

	public static int getStyleId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "style");
	}

	public static int getViewId(Context context, String str)
	{
		return getResourcesIdentifier(context, str, "id");
	}

	public static View getViewTypeId(Context context, String id)
    {
        int id_ = getViewId(context, id);
        // The context must be an Activity or the cast throws ClassCastException; an unknown id
        // gives 0, and findViewById then returns null.
        Activity activity = (Activity)context;
        return activity.findViewById(id_);
    }

}
