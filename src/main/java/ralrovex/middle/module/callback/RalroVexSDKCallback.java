/*
 * A result sink that takes an event name and its data as a JSON object.
 */
package ralrovex.middle.module.callback;

import org.json.JSONObject;

/**
 * 事件名加 JSON 数据的结果回调
 */
public interface RalroVexSDKCallback {

    void onResult(String event, JSONObject data);
}
