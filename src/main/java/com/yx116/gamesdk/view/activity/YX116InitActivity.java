/*
 * Shows a splash screen while the SDK runs channel authentication, then closes itself and passes
 * the result on to the game's init callback. onCreate sets window flags and orientation from
 * YX116SDK, inflates a layout looked up by name, reads display settings from an assets properties
 * file in initGuideConfig, and then lets initView bind the views and call startTipAnim. A Timer
 * posts a message every 200 ms to a Handler on the UI thread, which moves one orange dot across
 * four tip images and, after five ticks, calls AuthProxy.auth exactly once. The timer field is the
 * shared stop switch: both auth callbacks and onDestroy cancel it.
 */
package com.yx116.gamesdk.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.proxy.AuthProxy;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.component.InitCallbackManager;
import com.yx116.gamesdk.model.params.YX116ScreenType;
import com.yx116.gamesdk.utils.LogUtil;
import com.yx116.gamesdk.utils.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every resource here is found by name with getIdentifier in the host app's package, so the
 * layout, ids and asset files must exist under those exact names.
 */
public class YX116InitActivity extends Activity {

    private View contentView;

    private RelativeLayout layoutRoot;
    private LinearLayout layoutLogo;
    private ImageView imgLogo;
    private LinearLayout layoutTip;
    private ImageView imgTip1,imgTip2,imgTip3,imgTip4;
    private LinearLayout layoutBottomTip;
    private ImageView imgBottomTip1,imgBottomTip2,imgBottomTip3,imgBottomTip4;

    /**
     * Asset file name under yx116_guide_res, set by screen type at the end of initGuideConfig and
     * used as the root background in initView.
     */
    private String backGroundDrawableName;
    /**
     * These three flags stay false if the config fails to load before they are read, which sends
     * initView into its hide-everything branch.
     */
    private boolean isShowLogoLayout;
    private boolean isShowLogoView;
    private boolean isShowTipLayout;
    /**
     * Only the exact string "bottom" selects the bottom tip row; any other value, including null
     * from a failed config read, selects the top row.
     */
    private String tipLayoutGravity;
    /**
     * Used as LayoutParams sizes, so they are pixels; they stay 0 if the config read fails before
     * they are set.
     */
    private int logoViewWidth;
    private int logoViewHeight;
    /**
     * Index 0 to 3 of the tip image painted orange on the next tick; it wraps from 3 back to 0.
     */
    private int animPosition = 0;
    /**
     * Ticks counted since initGuideConfig reset it; it keeps growing after auth starts and is only
     * compared with animRefreshSum.
     */
    private int animSize = 0;
    private static final int animRefreshSum = 5;//开始渠道验证的动画执行次数
    /**
     * Set to true once auth has been requested, so later ticks don't call auth again.
     */
    private boolean isRunChannelAuth = false;
    /**
     * Only one timer is held; startTipAnim replaces this field, and the auth callbacks and
     * onDestroy cancel whichever timer it holds.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(YX116SDK.getFullScreen()){//全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Any screen type other than SCREEN_LAND locks the activity to portrait.
        if(YX116SDK.getScreenType()==YX116ScreenType.SCREEN_LAND) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//转横屏
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//转竖屏
        }

        // If the layout name isn't found, getIdentifier returns 0 and inflate throws, so this
        // resource is required.
        int layoutId  = getResources().getIdentifier("yx116_auth_layout","layout",getPackageName());
        contentView = LayoutInflater.from(this).inflate(layoutId, null);
        setContentView(contentView);

        // initGuideConfig has to run first because initView reads the flags, sizes and background
        // name that it sets.
        initGuideConfig();
        initView();
    }

    private void initView(){
        // Each lookup depends on the id name being present in the inflated layout; a missing view
        // leaves a null field that fails when it is used below.
        int rootId = getResources().getIdentifier("yx116_auth_rootlayout","id",getPackageName());
        layoutRoot = contentView.findViewById(rootId);

        int logoLayoutId = getResources().getIdentifier("yx116_auth_logolayout","id",getPackageName());
        layoutLogo = contentView.findViewById(logoLayoutId);

        int logoId = getResources().getIdentifier("yx116_auth_logo","id",getPackageName());
        imgLogo =  contentView.findViewById(logoId);

        int tipLayoutId = getResources().getIdentifier("yx116_auth_tiplayout","id",getPackageName());
        layoutTip = contentView.findViewById(tipLayoutId);

        int tip1Id = getResources().getIdentifier("yx116_auth_tip1","id",getPackageName());
        imgTip1 = contentView.findViewById(tip1Id);
        int tip2Id = getResources().getIdentifier("yx116_auth_tip2","id",getPackageName());
        imgTip2 = contentView.findViewById(tip2Id);
        int tip3Id = getResources().getIdentifier("yx116_auth_tip3","id",getPackageName());
        imgTip3 = contentView.findViewById(tip3Id);
        int tip4Id = getResources().getIdentifier("yx116_auth_tip4","id",getPackageName());
        imgTip4 = contentView.findViewById(tip4Id);

        int bottomTipLayoutId = getResources().getIdentifier("yx116_auth_tiplayout_bottom","id",getPackageName());
        layoutBottomTip = contentView.findViewById(bottomTipLayoutId);

        int bottomTip1Id = getResources().getIdentifier("yx116_auth_bottom_tip1","id",getPackageName());
        imgBottomTip1 = contentView.findViewById(bottomTip1Id);
        int bottomTip2Id = getResources().getIdentifier("yx116_auth_bottom_tip2","id",getPackageName());
        imgBottomTip2 = contentView.findViewById(bottomTip2Id);
        int bottomTip3Id = getResources().getIdentifier("yx116_auth_bottom_tip3","id",getPackageName());
        imgBottomTip3 = contentView.findViewById(bottomTip3Id);
        int bottomTip4Id = getResources().getIdentifier("yx116_auth_bottom_tip4","id",getPackageName());
        imgBottomTip4 = contentView.findViewById(bottomTip4Id);

        //设置资源
        layoutRoot.setBackgroundDrawable(getAssetsDrawable(backGroundDrawableName));
        // A failed config read leaves every flag false, so this check falls to the else branch:
        // logo hidden, both rows gone, animation still running.
        if(isShowLogoLayout){
            layoutLogo.setVisibility(View.VISIBLE);

            if(isShowLogoView){
                imgLogo.setVisibility(View.VISIBLE);
                // The cast requires imgLogo's parent to be a LinearLayout; any other parent type
                // throws ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgLogo.getLayoutParams();
                params.width = logoViewWidth;
                params.height = logoViewHeight;
                imgLogo.setLayoutParams(params);

                imgLogo.setImageDrawable(getAssetsDrawable("yx116_auth_logo.png"));

            }else{
                imgLogo.setVisibility(View.INVISIBLE);
            }

            if(isShowTipLayout){
                // Comparing from the literal side means a null gravity picks the top row here,
                // with no NullPointerException.
                if("bottom".equals(tipLayoutGravity)){
                    layoutBottomTip.setVisibility(View.VISIBLE);
                    layoutTip.setVisibility(View.GONE);

                    startTipAnim(layoutBottomTip);
                }else {
                    layoutTip.setVisibility(View.VISIBLE);
                    layoutBottomTip.setVisibility(View.GONE);

                    startTipAnim(layoutTip);
                }
            }else{
                // Both rows are hidden, but the animation still runs, because it drives the auth
                // start.
                layoutTip.setVisibility(View.INVISIBLE);
                layoutBottomTip.setVisibility(View.INVISIBLE);

                startTipAnim(layoutBottomTip);
            }
        }else{
            layoutLogo.setVisibility(View.INVISIBLE);
            layoutTip.setVisibility(View.GONE);
            layoutBottomTip.setVisibility(View.GONE);

            startTipAnim(layoutBottomTip);//还是控制动画，但是界面没有反应
        }
    }

    private void initGuideConfig(){
        // Resets the tick counter and auth guard that the handler in startTipAnim checks before
        // starting auth.
        animSize = 0;
        isRunChannelAuth = false;

        InputStream in = null;
        try {
            Properties proper = new Properties();
            in = getResources().getAssets().open("yx116_guide_res/yx116_guide_config.ini");
            proper.load(in);

            // A missing key makes get return null, and toString then throws into the catch below.
            // Keys read before it keep their parsed values and later ones keep their defaults. For
            // example, if LogoViewWidth is absent, the flags and gravity are set but both sizes
            // stay 0.
            isShowLogoLayout = Boolean.parseBoolean(proper.get("IsShowLogoLayout").toString());
            isShowLogoView = Boolean.parseBoolean(proper.get("IsShowLogoView").toString());
            isShowTipLayout = Boolean.parseBoolean(proper.get("IsShowTipLayout").toString());
            tipLayoutGravity = proper.get("TipLayoutGravity").toString();
            // The dip2px result is stored unchanged and later assigned as the layout width.
            logoViewWidth = ScreenUtil.dip2px(this, Integer.parseInt(proper.get("LogoViewWidth").toString()));
            logoViewHeight = ScreenUtil.dip2px(this,Integer.parseInt(proper.get("LogoViewHeight").toString()));
        } catch (Exception e) {
            // Any failure is only logged, so the screen still shows with whatever values were read
            // and the auth timer still starts.
            LogUtil.e(e.getMessage());
        }finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only SCREEN_LAND picks the landscape background. Every other screen type gets the
        // portrait one.
        if(YX116SDK.getScreenType()==YX116ScreenType.SCREEN_LAND){//横屏
            backGroundDrawableName = "yx116_auth_background_land.png";
        }else{//竖屏
            backGroundDrawableName = "yx116_auth_background_port.png";
        }

    }

    /**
     * Returns null on any failure; callers pass that straight to setBackgroundDrawable or
     * setImageDrawable, which leaves that view with no image.
     */
    private Drawable getAssetsDrawable(String imageName) {
        InputStream in = null;
        try {
            in = getResources().getAssets().open("yx116_guide_res/"+imageName);
            // createFromStream reads the image before the finally block closes the stream.
            return Drawable.createFromStream(in, null);
        } catch (IOException e) {
            if(e!=null)
                e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            if(e!=null)
                e.printStackTrace();
            return null;
        } catch (Exception e) {
            if(e!=null)
                e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view's id chooses which set of four images the handler paints. Callers pass the bottom
     * row even when it is hidden so the ticks, and with them auth, still happen.
     */
    private void startTipAnim(final View view){
        final int id = view.getId();
        // A new Timer replaces the field; initView calls this once per onCreate.
        timer = new Timer();
        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread here because this runs from onCreate. So handleMessage can change views even
        // though the Timer fires on its own thread.
        final Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both dot images are decoded from assets again on every tick, five times a
                // second.
                Drawable grayDrawable = getAssetsDrawable("yx116_auth_tip_dark.png");
                Drawable orangeDrawable = getAssetsDrawable("yx116_auth_tip_orange.png");
                // An id that matches neither row paints nothing, but the counters below still
                // advance and auth still starts.
                if(id==layoutTip.getId()) {
                    if (animPosition == 0) {
                        imgTip1.setImageDrawable(orangeDrawable);
                        imgTip2.setImageDrawable(grayDrawable);
                        imgTip3.setImageDrawable(grayDrawable);
                        imgTip4.setImageDrawable(grayDrawable);
                    } else if (animPosition == 1) {
                        imgTip1.setImageDrawable(grayDrawable);
                        imgTip2.setImageDrawable(orangeDrawable);
                        imgTip3.setImageDrawable(grayDrawable);
                        imgTip4.setImageDrawable(grayDrawable);
                    } else if (animPosition == 2) {
                        imgTip1.setImageDrawable(grayDrawable);
                        imgTip2.setImageDrawable(grayDrawable);
                        imgTip3.setImageDrawable(orangeDrawable);
                        imgTip4.setImageDrawable(grayDrawable);
                    } else if (animPosition == 3) {
                        imgTip1.setImageDrawable(grayDrawable);
                        imgTip2.setImageDrawable(grayDrawable);
                        imgTip3.setImageDrawable(grayDrawable);
                        imgTip4.setImageDrawable(orangeDrawable);
                    }
                }else if(id==layoutBottomTip.getId()){
                    if (animPosition == 0) {
                        imgBottomTip1.setImageDrawable(orangeDrawable);
                        imgBottomTip2.setImageDrawable(grayDrawable);
                        imgBottomTip3.setImageDrawable(grayDrawable);
                        imgBottomTip4.setImageDrawable(grayDrawable);
                    } else if (animPosition == 1) {
                        imgBottomTip1.setImageDrawable(grayDrawable);
                        imgBottomTip2.setImageDrawable(orangeDrawable);
                        imgBottomTip3.setImageDrawable(grayDrawable);
                        imgBottomTip4.setImageDrawable(grayDrawable);
                    } else if (animPosition == 2) {
                        imgBottomTip1.setImageDrawable(grayDrawable);
                        imgBottomTip2.setImageDrawable(grayDrawable);
                        imgBottomTip3.setImageDrawable(orangeDrawable);
                        imgBottomTip4.setImageDrawable(grayDrawable);
                    } else if (animPosition == 3) {
                        imgBottomTip1.setImageDrawable(grayDrawable);
                        imgBottomTip2.setImageDrawable(grayDrawable);
                        imgBottomTip3.setImageDrawable(grayDrawable);
                        imgBottomTip4.setImageDrawable(orangeDrawable);
                    }
                }

                // Ticks paint positions 0, 1, 2, 3, 0, and so on. On the fifth tick position 0 is
                // painted, animSize becomes 5 and animPosition becomes 1, which meets the auth
                // condition below.
                animSize++;
                if(animPosition>=3){
                    animPosition = 0;
                }else{
                    animPosition++;
                }
                LogUtil.debugOut("animSize:"+animSize+"      animRefreshSum:"+animRefreshSum+"      isRunChannelAuth:"+isRunChannelAuth);
                // The fifth tick is at about 800 ms (ticks at 0, 200, 400, 600, 800), and it
                // starts auth. isRunChannelAuth makes auth start only once, because the timer
                // keeps ticking until a callback or onDestroy cancels it.
                if(animSize>=animRefreshSum&&!isRunChannelAuth){
                    // The callback is anonymous and uses the timer field, so it stops whichever
                    // timer that field holds when auth answers.
                    AuthProxy.getInstance().auth(YX116InitActivity.this, new YX116InitCallBack() {
                        @Override
                        public void onAuthSuccess() {
                            // The timer stops here, in onAuthFailed and at destroy. Until auth
                            // answers, the animation and the 200 ms loop keep running.
                            timer.cancel();
                            timer.purge();
                            // The activity is finished before the game's init callback is told the
                            // result.
                            YX116InitActivity.this.finish();
                            // The game's callback comes from InitCallbackManager and is not
                            // null-checked here, so it must be registered before this activity
                            // starts.
                            InitCallbackManager.getInstance().getGameInitCallBack().onAuthSuccess();
                        }

                        @Override
                        public void onAuthFailed() {
                            // Failure follows the same sequence as success: stop the ticks,
                            // finish, then report to the game.
                            timer.cancel();
                            timer.purge();
                            YX116InitActivity.this.finish();
                            InitCallbackManager.getInstance().getGameInitCallBack().onAuthFailed();
                        }
                    });
                    // Set after the auth call returns, so every later tick skips this block even
                    // while the timer keeps running.
                    isRunChannelAuth = true;
                }
            }
        };
        // The first run has 0 ms delay and then repeats every 200 ms. The task only posts an empty
        // message so that all view work happens in the Handler.
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before startTipAnim created the timer.
        // Cancelling stops future runs once the screen goes away without an auth answer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the default back handling never runs and
        // auth can't be abandoned by pressing Back. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
