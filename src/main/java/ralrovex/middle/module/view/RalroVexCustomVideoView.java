/*
 * A VideoView with the two constructors needed to create it in code and to inflate it from a
 * layout's XML attributes.
 */
package ralrovex.middle.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 闪屏布局中播放视频的 VideoView
 */
public class RalroVexCustomVideoView extends VideoView {

	public RalroVexCustomVideoView(Context context) {
		super(context);
	}

	public RalroVexCustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
