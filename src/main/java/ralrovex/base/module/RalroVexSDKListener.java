/*
 * Each event arrives as one callback, carrying the event's name and its values in a Bundle.
 */
package ralrovex.base.module;

import android.os.Bundle;

/**
 * 渠道层把每个事件连同参数回调给中间层
 */
public interface RalroVexSDKListener {

	void onCallBack(String event, Bundle result);
}
