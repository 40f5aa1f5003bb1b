/*
 * Non-cancellable modal dialog that shows a text message while work is in progress; its theme,
 * layout and message view are all looked up by resource name at runtime.
 */
package ralrovex.middle.module.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ralrovex.middle.module.util.RalroVexResFinder;

public class RalroVexProgressDialog extends Dialog {

	private TextView progress_msg;
	private View layout;
	
	 protected Context mContext;
	public RalroVexProgressDialog(Context context, AttributeSet set) {

		super(context, RalroVexResFinder.getId(context, "style", "ralrovex_sdk_dialog"));
		mContext=context;
	}

	 // The back key does not dismiss the dialog
	 @Override
	    public void onBackPressed() {   
	    } 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(mContext, RalroVexResFinder.getId(mContext, "layout", "ralrovex_sdk_progress_dialog"), null);
		setCancelable(false);
		setContentView(view);
		// The message view exists only after onCreate, which Dialog runs on the first show(), so
		// showDialog must call show() before setText.
		progress_msg = findViewById(RalroVexResFinder.getId(mContext, "id", "ralrovex_sdk_progress_msg"));
	}

	public void removeDiaog() {
		// cancel() dismisses the dialog and also notifies any cancel listener.
		cancel();
	}

	public void showDialog(String str) {		
		try {
			show();
			progress_msg.setText(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
