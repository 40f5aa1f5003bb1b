/*
 * Shows a splash sequence, then hands control to the subclass through onSplashFinish. initView
 * loads numbered raw image resources for the current orientation into a ViewSwitcher, and
 * SplashHandler advances one image every DURATION ms. After the last image, the bundled video
 * plays if one exists, and its completion calls startGame, which restores the music volume saved
 * at start. With neither images nor video, the handler finishes at once. During the splash the
 * music volume follows the stored gameVolume preference.
 */
package ralrovex.middle.module.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ralrovex.middle.module.util.RalroVexResFinder;
import ralrovex.middle.module.view.RalroVexCustomVideoView;

public abstract class RalroVexSplashActivity extends Activity {
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    /**
     * Static so that the static handler class and the anonymous media listeners can reach it.
     */
    private static RalroVexCustomVideoView video;
    /**
     * Music-stream volume captured when initView starts and written back by startGame.
     */
    private static int sBeforeVolume;
    private ViewSwitcher mViewSwitcher;
    private Handler mHandler = new SplashHandler(this);
    /**
     * Raw resource id of the splash video, 0 when none is packaged; the handler and initView use
     * it to choose between playing the video and finishing directly.
     */
    private int videoId;
    /**
     * 首个图片切换消息
     */
    private static final int FIRST = 1;
    /**
     * 每张图片维持时长
     */
    private static final long DURATION = 2000;
    private static final String PIC_HORIZONTAL_NAME = "ralrovex_sdk_horizontal_";
    private static final String PIC_VERTICAL_NAME = "ralrovex_sdk_vertical_";


    /**
     * Filled by initSplash in resource-name order; initSplash returns this same list, so
     * reassigning it keeps one list throughout.
     */
    private List<ImageView> mImageViews = new ArrayList<>();

    /**
     * Holds the activity weakly so queued delayed messages do not keep a finished activity
     * reachable; a message that arrives after the activity is collected is ignored.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<RalroVexSplashActivity> activityWeakReference;

        SplashHandler(RalroVexSplashActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RalroVexSplashActivity activity = activityWeakReference.get();
            if (activity != null) {
                // msg.what counts the images already shown. With 3 children, message 1 shows the
                // second image and schedules 2, message 2 shows the third and schedules 3, and
                // message 3 ends the slideshow, so each image stays DURATION ms.
                if (msg.what < activity.mViewSwitcher.getChildCount()) {
                    activity.mViewSwitcher.showNext();
                    activity.mHandler.sendEmptyMessageDelayed(msg.what + 1, DURATION);
                } else {
                    if (activity.videoId != 0) {
                        activity.mImageViews.clear();
                        // The switcher is reset and hidden so only the video remains visible; the
                        // end of the video then leads through startGame.
                        activity.mViewSwitcher.reset();
                        activity.mViewSwitcher.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                        video.start();
                        Log.d("XCC","pic_finish");
                    } else {
                        activity.onSplashFinish();
                    }
                }
            }
        }
    }

    /**
     * 获取 res 资源
     */
    private int getResourcesIdentifier(Context context, String name, String type) {

        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 获取音量
     */

    private int getVoiceVolume() {
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Recursively adds an ImageView for pre0, pre1, ... and stops at the first name with no raw
     * resource, so a gap in the numbering ends the set. Example: with vertical_0 and vertical_1
     * present, two views are added and the lookup of vertical_2 returns 0. Recursion depth equals
     * the image count.
     */
    private List<ImageView> initSplash(String path, String pre) {
        ImageView view = new ImageView(this);
        final int id = RalroVexResFinder.getId(this, "raw", path);
        if (id == 0) {
            return mImageViews;
        }
        view.setBackgroundResource(id);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageViews.add(view);
        initSplash(pre + mImageViews.size(), pre);
        return mImageViews;
    }


    /**
     * 初始化闪屏图片与视频
     */
    private void initView() {
        //获取音量
        sBeforeVolume = getVoiceVolume();
        video = findViewById(RalroVexResFinder.getId(this, "id", "ralrovex_sdk_video"));
        String pkg = this.getPackageName();
        videoId = RalroVexResFinder.getId(this, "raw", "ralrovex_sdk_video");
        Uri uri = Uri.parse("android.resource://" + pkg + "/" + RalroVexResFinder.getId(this, "raw", "ralrovex_sdk_video"));
        // Without a video resource the view gets no source, and the code below never starts it.
        if (videoId != 0) {
            video.setVideoURI(uri);
        }

        //  设置surfaceview置于顶层
        video.setZOrderMediaOverlay(true);
        // An absent gameVolume falls back to 1, which leaves the current volume unchanged; a
        // stored 0 mutes the music stream for the splash.
        setVoiceVolume(getIntegerForKey("gameVolume", 1), this);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
                        // The view keeps its background colour until the first video frame is
                        // drawn, then clears it so the frames show through.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            video.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });

        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // 播放完毕，进入游戏
                startGame();
            }
        });

        mViewSwitcher = findViewById(RalroVexResFinder.getId(this, "id", "ralrovex_sdk_splash"));

        // Zooms the switcher from 100% to 110% about its centre while fading it to half opacity
        // over 3000 ms (DURATION + DURATION / 2); fill-after keeps the end state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(DURATION + DURATION / 2);
        animationSet.setStartTime(50);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        mViewSwitcher.startAnimation(animationSet);

        // Landscape selects the horizontal image set.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            mImageViews.clear();
            // The first call passes the prefix plus the size of the just-cleared list, so
            // numbering starts at 0.
            mImageViews = initSplash(PIC_HORIZONTAL_NAME + mImageViews.size(), PIC_HORIZONTAL_NAME);
        } else {
            mImageViews.clear();
            mImageViews = initSplash(PIC_VERTICAL_NAME + mImageViews.size(), PIC_VERTICAL_NAME);
        }
        // Images come first, then the video. With neither, FIRST is sent without delay, and the
        // handler sees 0 children and calls onSplashFinish.
        if (mImageViews.size() > 0) {
            for (ImageView view : mImageViews) {
                mViewSwitcher.addView(view);
            }

            mHandler.sendEmptyMessageDelayed(FIRST, DURATION);
        } else {
            if (videoId != 0) {
                video.setVisibility(View.VISIBLE);
                video.start();
            } else {
                mHandler.sendEmptyMessage(FIRST);
            }
        }
    }

    /**
     * 设置声音大小：0 静音，1 保持当前音量，其他值直接作为音量
     */
    private void setVoiceVolume(int vol, Context context) {
        try {
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            //获取原始的音量
            int beforeVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            int volume = 0;
            // Example: vol 0 sets the stream to 0, vol 1 writes back the value just read, and vol
            // 7 sets 7.
            switch (vol) {
                case 0:
                    volume = 0;
                    break;
                case 1:
                    volume = beforeVolume;
                    break;
                default:
                    volume = vol;
                    break;
            }

            mgr.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.ADJUST_SAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the stored value has another type, getInt throws. The fallback then parses a String,
     * truncates a Float and maps a Boolean to 1 or 0, and any other type gives 0 rather than the
     * default. Example: a stored "3" returns 3 and a stored 2.7f returns 2. An absent key returns
     * defaultValue.
     */
    public int getIntegerForKey(String key, int defaultValue) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        try {
            defaultValue = prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            defaultValue = 0;
            Object obj = prefs.getAll().get(key);
            if (obj instanceof String) {
                defaultValue = Integer.parseInt(obj.toString());
            }
            if (obj instanceof Float) {
                defaultValue = ((Float) obj).intValue();
            }
            if (obj instanceof Boolean) {
                defaultValue = (Boolean) obj ? 1 : 0;
            }
        }
        return defaultValue;
    }

    public int getLayoutId(Context context, String name) {
        return getResourcesIdentifier(context, name, "layout");
    }

    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        final View view = activity.getCurrentFocus();
        if (view != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(RalroVexResFinder.getId(this, "layout", "ralrovex_sdk_activity_splash"));

        // On Android P and later the layout extends into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        hideBottomUIMenu();
        initView();
    }

    /**
     * Pending slideshow messages are dropped, so a splash left with back starts no game.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached either directly from the handler when there is no video, or through startGame after
     * the video; the subclass decides what follows.
     */
    public abstract void onSplashFinish();

    /**
     * Writes to the same Cocos2dxPrefsFile that getIntegerForKey reads, committing synchronously.
     */
    public void setIntegerForKey(String key, int value) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void startGame() {
        // Restores the volume captured in initView before handing off to the subclass.
        setVoiceVolume(sBeforeVolume,this);
        Log.d("XCC", "end");
        onSplashFinish();
    }
}
