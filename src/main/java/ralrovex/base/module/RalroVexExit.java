/*
 * Shows a dialog asking whether the player wants to leave the game. Its style, layout and view ids
 * are looked up by name at runtime through RalroVexExitDialogRESFinder. The cancel button reports
 * "EXIT_FAIL" and the confirm button reports "EXIT_SUCCESS" to the listener given to the
 * constructor, each with a null Bundle.
 */
package ralrovex.base.module;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RalroVexExit extends RalroVexDialog {
	protected RalroVexSDKListener callListener;
	private Context mContext;
	

	public RalroVexExit(Context context,RalroVexSDKListener ralrovexSDKListener) {
		// The style and the layout are both looked up under the name "ralrovex_sdk_dialog".
		super(context, RalroVexExitDialogRESFinder.getDialogId(context, "style", "ralrovex_sdk_dialog"));
		callListener = ralrovexSDKListener;
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RalroVexExitDialogRESFinder.getDialogId(
				context,"layout", "ralrovex_sdk_dialog"));
		initView();
	}

	private void initView() {
		TextView msgTV = findViewById(RalroVexExitDialogRESFinder
				.getDialogId(context, "id", "ralrovex_sdk_msg"));
		msgTV.setText("您确定要离开游戏吗？");
		Button cancelBtn = findViewById(RalroVexExitDialogRESFinder
				.getDialogId(context, "id", "ralrovex_sdk_cancel"));
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is cancelled before the listener hears the result, and callListener
				// must be non-null or the click throws NullPointerException.
				RalroVexExit.this.cancel();
				callListener.onCallBack(
						"EXIT_FAIL", null);
			}

		});
		Button confirmBtn = findViewById(RalroVexExitDialogRESFinder
				.getDialogId(context, "id", "ralrovex_sdk_confirm"));
		confirmBtn
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						RalroVexExit.this.cancel();
						callListener.onCallBack(
								"EXIT_SUCCESS", null);
					}

				});
	}

	/**
	 * Empty override: the back key neither closes the dialog nor sends a result.
	 */
	@Override
	public void onBackPressed() {

	}
}
