/*
 * Stores the context passed in, alongside the theme handed to Dialog, in a field that subclasses
 * can read.
 */
package ralrovex.base.module;

import android.app.Dialog;
import android.content.Context;

/**
 * SDK 对话框的基类，子类通过 context 查找资源
 */
public class RalroVexDialog extends Dialog {

	protected Context context;

	public RalroVexDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
}
