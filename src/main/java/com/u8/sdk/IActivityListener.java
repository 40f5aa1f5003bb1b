/*
 * Implemented by plugins that need the game activity's lifecycle, its back presses and the results
 * of activities they started.
 */
package com.u8.sdk;

import android.content.Intent;

/**
 * 游戏 Activity 的生命周期回调，由 U8SDK 的 on* 方法转发
 */
public interface IActivityListener {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void onStop();

	void onRestart();

	void onStart();

	void onNewIntent(Intent intent);

	void onPause();

	void onResume();

	void onDestroy();
}
