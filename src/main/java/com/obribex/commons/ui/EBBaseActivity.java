/*
 * Base Activity that the app's screens extend, giving every screen one shared setup and set of
 * helpers. onCreate stores the context fields, a Gson and a toast Handler, registers the exit
 * listener, starts the push service, resets the resource configuration and tints the system bars
 * before any layout is set. setContentView then binds ButterKnife, finds the title bar's right
 * button and pads the layout below the status bar. The lifecycle callbacks keep the background
 * flag, analytics, push state, dialogs and pending requests in step with the screen. The rest is
 * init templates that call empty hooks for subclasses, one alert-dialog slot and one
 * progress-dialog slot, navigation shortcuts, reload-on-result and a keyboard-aware resize
 * listener, plus the IBaseView callbacks a presenter drives.
 */
package com.obribex.commons.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import thunder.Thunder;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.manager.SystemBarTintManager;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.widget.SubmitProgressDialog;
import com.obribex.mass.mvp.view.IBaseView;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.mass.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Activity的基类
 */
public class EBBaseActivity extends FragmentActivity implements IBaseView {

    /**
     * Evaluated per instance through getClass(), so it holds the concrete subclass's simple name:
     * a subclass FooActivity gets "FooActivity", and TAG repeats it.
     */
    protected final String className = getClass().getSimpleName();
    protected final String TAG = className;
    protected boolean finishEnabled = true;
    /**
     * Read only by the destoryWithDialog overloads. When false, the default, they finish the
     * screen instead of asking first.
     */
    protected boolean dialogOnExit;
    /**
     * intentHelper, extras and launchIntent are filled by initIntent. The m-prefixed mIntentClass,
     * mIntent and mBundle further down are a separate set filled by initExtraIntentData, so each
     * init template fills only its own set.
     */
    protected IntentClass intentHelper;
    protected Bundle extras;
    /**
     * Created in onCreate on the main thread and stays null before that, so showMessage works only
     * after onCreate.
     */
    public Handler handler;
    protected Intent launchIntent;
    // 上次页面回传
    private final String reloadKey = "RELOAD_KEY";
    /**
     * One slot shared by every show*Dialog method. Each call overwrites the reference, so
     * dismissDialog reaches only the dialog shown last.
     */
    private Dialog alertDialog;
    /**
     * showProgressDialog dismisses the previous instance before creating a new one, so at most one
     * is referenced at a time.
     */
    private SubmitProgressDialog submitProgressDialog;
    protected boolean pending = false;
    /**
     * Created lazily by showLoadingDialog and reset to null by dismissLoadingDialog, so the next
     * show builds a fresh one.
     */
    private ExProgressDialog exProgressDialog;
    /**
     * context and mContext are both this once onCreate has run, and null before it.
     */
    public Context context;
    /**
     * Looked up by R.id.txtTitleRight after each layout is set. It stays null when the layout has
     * no such view, which the setRightBtn methods check for.
     */
    public RadioButton rightBtn;
    public Gson gson;
    /**
     * tintManager and config are aliases assigned together with mSystemBarTintManager and
     * mSystemBarConfig. All four stay null when setStatusBar is false or the device is below
     * KitKat.
     */
    public SystemBarTintManager tintManager;
    public SystemBarTintManager.SystemBarConfig config;
    public SystemBarTintManager mSystemBarTintManager;
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;
    /**
     * The root view of the layout set with setContentView.
     */
    public View view;
    public Context mContext;
    protected IntentClass mIntentClass;
    protected Intent mIntent;
    protected Bundle mBundle;
    /**
     * Tint the status bar (set false before super.onCreate for a screen drawn under it).
     */
    protected boolean setStatusBar = true;
    /**
     * Colour resource id, not a colour value. setSystemBarTintManager resolves it through
     * getResources().getColor when it tints.
     */
    private int mStatusBarColor = R.color.green_bg;
    /**
     * Passed to setNavigationBarTintEnabled, so false leaves the navigation bar untinted while the
     * status bar is still tinted.
     */
    private boolean mTintNavigationBar = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thunder.bind(this);
        // Runs before any setContentView. When this is skipped, mSystemBarConfig stays null and
        // setContentView adds no top padding.
        if (setStatusBar) {
            setSystemBarTintManager();
        }
        // Called on every creation of any screen that extends this class.
        LoginManager.getInstance().setStart(true);
        context = this;
        mContext = this;
        gson = new GsonBuilder().create();
        // Built here so it is tied to the main looper. A showMessage call from another thread
        // therefore shows its toast on the main thread. Only what 0 with a non-null obj is acted
        // on, and the application context keeps the toast independent of this screen.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // 显示吐司
                        if (msg.obj != null) {
                            Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        //接收退出广播
        EBActivityExitReceiver.registerAppExitListener(this);
        //启动推送服务
        EBPushMsgMananger.getInstance(this).startPushService();

        DisplayUtil.init(this);
        // Replaces the configuration with Configuration defaults, for example fontScale 1.0, so a
        // system font-size setting does not scale this screen's text.
        resetResourcesConfiguration();
        // The android.R.id.content frame. Making it focusable and clickable lets it take focus and
        // consume touches that none of its children handle.
        contentView= getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.setFocusable(true);
        contentView.setClickable(true);

    }
    /**
     * Assigned in onCreate and read by subclasses.
     */
    protected View contentView;

    /**
     * Runs in onCreate before any content is set. From KitKat both system bars are tinted
     * green_bg unless setColor chose another. Below KitKat mSystemBarTintManager and mSystemBarConfig stay null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setSystemBarTintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS lets the layout draw behind the status bar. This is why
            // setContentView later pushes the layout down by the status bar inset.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            // enable status bar tint
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            //enable navigation bar tint
            mSystemBarTintManager.setNavigationBarTintEnabled(mTintNavigationBar);
            // The same colour goes to both bars. It is read from mStatusBarColor, so a setColor
            // call made after this point has no effect until the manager is rebuilt.
            mSystemBarTintManager.setTintColor(getResources().getColor(mStatusBarColor));
            mSystemBarConfig = mSystemBarTintManager.getConfig();
            tintManager = mSystemBarTintManager;
            config = mSystemBarConfig;
        }
    }

    /**
     * Tints the bars with a colour resource at once.
     */
    public void setSystemBarTintManager(int colorRes) {
        // Each call records the colour and then runs the full setup again, creating a new
        // SystemBarTintManager and re-adding the window flag.
        setSystemBarTintManager(colorRes, true);
    }

    public void setSystemBarTintManager(int colorRes, boolean tintNavigationBar) {
        // The colour must be stored first, because setSystemBarTintManager() reads mStatusBarColor
        // and mTintNavigationBar when it builds the manager.
        setColor(colorRes, tintNavigationBar);
        setSystemBarTintManager();
    }

    /**
     * The colour resource the bars get; called before super.onCreate it sets the colour onCreate
     * tints with.
     */
    public void setColor(int colorRes) {
        setColor(colorRes, true);
    }

    public void setColor(int colorRes, boolean tintNavigationBar) {
        mStatusBarColor = colorRes;
        mTintNavigationBar = tintNavigationBar;
    }

    /**
     * Draws the screen under a transparent status bar (screens that set setStatusBar false).
     */
    public void setActivityTranslucent(Activity activity) {
        // Only adds the window flag. It creates no tint manager and adds no padding, so the layout
        // really does start at the top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The first child of the content frame is the root of the inflated layout, which is what
        // view exposes.
        view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding runs after inflation so the annotated fields can resolve against the new
        // hierarchy.
        ButterKnife.bind(this);
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        // mSystemBarConfig is non-null only when the tint setup ran, which needs setStatusBar true
        // and KitKat or later.
        if (setStatusBar && mSystemBarConfig != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(layoutResID);

        }

    }

    /**
     * Relies on mSystemBarConfig, which is set only from KitKat, and on the content frame already having a
     * child, so it must run after super.setContentView.
     */
    public void setPadding(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View contentChild = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            // The left, right and bottom padding are written as 0. A layout root with its own
            // padding of 16 px on each side therefore keeps only the new top inset.
            contentChild.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);

        }
    }

    /**
     * 初始化各控件<br>
     */
    protected void initialize() {
        // Order matters. Extras are read before initWidgets so the views can use them. The back
        // button is bound last so getBackView can return a view found in initWidgets.
        initIntent();
        initWidgets();
        bindBackButton();
    }

    /**
     * Called by a screen once its views are set up.
     */
    protected void onViewsInitialized() {
    }

    /**
     * 获取传参<br>
     */
    protected void initIntent() {
        // Intent.getExtras returns null when the intent carries no extras, so subclasses must
        // allow extras to be null.
        this.launchIntent = getIntent();
        this.extras = launchIntent.getExtras();
        this.intentHelper = new IntentClass(launchIntent);
    }

    /**
     * 绑定返回按钮
     */
    protected void bindBackButton() {
        // The default getBackView returns null, so a screen that does not override it gets no back
        // listener.
        View backButton = getBackView();
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes this screen. No result is set here.
                    finish();
                }
            });
        }
    }

    /**
     * 获取返回按钮控件
     */
    protected View getBackView() {
        return null;
    }

    @SuppressWarnings("deprecation")
    private void resetResourcesConfiguration() {
        Resources resource = getResources();
        Configuration cfg = new Configuration();
        cfg.setToDefaults();
        // updateConfiguration is applied to this screen's Resources object with its current
        // display metrics, so only the configuration is reset.
        resource.updateConfiguration(cfg, resource.getDisplayMetrics());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 防止快速点击
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A swallowed ACTION_DOWN never reaches any view, so no view starts the gesture and
            // the whole tap is dropped. All other actions always pass through to super.
            if (Utils.isFastDoubleClick()) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with setBackgroud(true) in onPause, so the flag is false exactly while a screen
        // is in the foreground.
        SettingUtil.setBackgroud(false);
        EBPushMsgMananger.getInstance(EBBaseActivity.this).clearNotification();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // Any alert dialog or progress dialog still showing when the screen returns is closed. The
        // showLoadingDialog dialog is not one of them.
        dismissProgressDialog();
        dismissDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes both dialog slots again when the window goes away, in case onResume never ran
        // after they were shown.
        dismissProgressDialog();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback through EBMediaPlayerManager stops whenever any screen pauses, including when
        // another activity covers it.
        EBMediaPlayerManager.getInstance().stop();
        SettingUtil.setBackgroud(true);
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so every created screen unregisters exactly
        // once when it is destroyed.
        EBActivityExitReceiver.unRegisterAppExitListener(this);
        // Overridable, but the default drops every task RestClientManager holds for this screen.
        cancelRequests();
        Thunder.unbind(this);

    }

    /**
     * 取消请求
     */
    protected void cancelRequests() {
        // Called from onDestroy, so a subclass that overrides this without calling super keeps its
        // tasks past destruction.
        RestClientManager.clearCurrentTasks(this);
    }

    /**
     * 显示Toast提示
     */
    protected void showToast(String message) {
        // debugOnly is false here, so the toast always shows.
        showDebugToast(message, false);
    }

    /**
     * 显示Toast提示，可只在Debug模式显示
     */
    protected void showDebugToast(String message, boolean debugOnly) {
        if (debugOnly) {
            // With debugOnly true, the message appears only while ConfigManager.isDebug is set,
            // and nothing happens otherwise.
            if (ConfigManager.isDebug) {
                Utils.showToast(this, message);
            }
        } else {
            Utils.showToast(this, message);
        }
    }

    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog() {
        if (exProgressDialog == null) {
            // Uses the context field, so this must run after onCreate has assigned it. Later calls
            // re-show the same instance until dismissLoadingDialog clears it.
            this.exProgressDialog = ExProgressDialog.show(context, null, true, null);
        } else {
            exProgressDialog.show();
        }

    }

    /**
     * 取消加载对话框
     */
    protected void dismissLoadingDialog() {
        if (exProgressDialog != null) {
            exProgressDialog.dismiss();
            exProgressDialog = null;
        }
    }

    /**
     * The dialog's own setCancelable call after create() overrides the builder's false, so the
     * back key closes this dialog. API 11 and up gets the transparentDialog theme through the
     * two-argument Builder constructor. On a finishing screen nothing is shown, and any exception
     * leaves alertDialog null.
     */
    public void showDialog(String message, String title, String okButton,
                           String cancelButton, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)
                            .setNegativeButton(cancelButton, cancelClickListener)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)
                            .setNegativeButton(cancelButton, cancelClickListener)
                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Same as the six-argument form, except that the caller's cancelable decides whether the back
     * key closes the dialog.
     */
    public void showDialog(String message, String title, String okButton,
                           String cancelButton, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener, boolean cancelable) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)
                            .setNegativeButton(cancelButton, cancelClickListener)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)
                            .setNegativeButton(cancelButton, cancelClickListener)
                            .create();
                }
                alertDialog.setCancelable(cancelable);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * The OK button has a null listener, so pressing it only closes the dialog.
     */
    protected void showOkDialog(String message, String title) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)
                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Takes the caller's title, unlike the tip dialogs, which always use R.string.dialog_tips.
     */
    protected void showTitledDialog(String message, String title, DialogInterface.OnClickListener okClickListener) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), okClickListener)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), okClickListener)
                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Single OK button under the dialog_tips title. The back key closes it because
     * setCancelable(true) is applied to the dialog.
     */
    protected void showTipDialog(String message, DialogInterface.OnClickListener clickListener, boolean cancelable) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), clickListener)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), clickListener)
                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Same dialog as showTipDialog, but without the cancelable argument.
     */
    protected void showTipDialogWithListener(String message, DialogInterface.OnClickListener okClick) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), okClick)

                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), okClick)

                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Informational dialog with a null OK listener, so the button and the back key both just close
     * it.
     */
    public void showDialog(String message) {
        try {
            if (!isFinishing()) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)

                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)

                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Same as showDialog(String), except that cancelable decides whether the back key closes it.
     */
    public void showDialog(String message, boolean cancelable) {
        try {
            if (!isFinishing()) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)

                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)

                            .create();
                }
                alertDialog.setCancelable(cancelable);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * The dismiss listener runs however the dialog closes, by the OK button or the back key, so
     * callers can continue from one place.
     */
    public void showDialog(String message, DialogInterface.OnDismissListener listener) {
        try {
            if (!isFinishing()) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_tips)).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.dialog_ok), null)
                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.setOnDismissListener(listener);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Single-button dialog with caller-chosen text, listener and back-key behaviour.
     */
    protected void showCancelableDialog(String message, String title, String okButton, DialogInterface.OnClickListener okClickListener, boolean cancelable) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)

                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)

                            .create();
                }
                alertDialog.setCancelable(cancelable);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * The negative button text is the literal "取消" rather than R.string.dialog_cancel, which
     * showDialog(message, title, ok, cancel) uses.
     */
    protected void showTwoButtonDialog(String message, String title, String okButton, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
        try {
            if (this.isFinishing() == false) {
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    alertDialog = new AlertDialog.Builder(this, R.style.transparentDialog).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)
                            .setNegativeButton("取消", cancelClickListener)
                            .create();
                } else {
                    alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(okButton, okClickListener)
                            .setNegativeButton("取消", cancelClickListener)
                            .create();
                }
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    public void showProgressDialog(String message) {
        try {
            // The old dialog is closed first, so repeated calls never stack progress dialogs.
            dismissProgressDialog();
            if (!this.isFinishing()) {
                submitProgressDialog = new SubmitProgressDialog(this);
                submitProgressDialog.show();
                // The text is set after show() on the new instance.
                submitProgressDialog.setProgressText(message);
            }
        } catch (Exception e) {
            submitProgressDialog = null;
        }
    }

    public void showProgressDialog(String message, DialogInterface.OnKeyListener onKeyListener) {
        try {
            dismissProgressDialog();
            if (!this.isFinishing()) {
                submitProgressDialog = new SubmitProgressDialog(this);
                // The key listener is attached before show(), so it sees every key event, the back
                // key included, while the dialog is up.
                submitProgressDialog.setOnKeyListener(onKeyListener);
                submitProgressDialog.show();
                submitProgressDialog.setProgressText(message);
            }
        } catch (Exception e) {
            submitProgressDialog = null;
        }
    }


    public void dismissDialog() {
        try {
            if (alertDialog != null) {
                // The dialog is both dismissed and cancelled. Exceptions from either call are
                // ignored, and finally always clears the slot, so a second call does nothing.
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        } catch (Exception e) {
        } finally {
            alertDialog = null;
        }
    }

    public void dismissProgressDialog() {
        try {
            if (submitProgressDialog != null) {
                // Same pattern as dismissDialog, for the progress-dialog slot.
                submitProgressDialog.dismiss();
                submitProgressDialog.cancel();
            }
        } catch (Exception e) {
        } finally {
            submitProgressDialog = null;
        }
    }

    protected void setTextIfNotNull(TextView textView, String string) {
        if (textView != null && string != null) {
            textView.setText(string);
        }
    }

    protected void setEditText(EditText editText, String string) {
        if (editText != null && string != null) {
            editText.setText(string);
            // Moves the cursor to the end: "abc" leaves the selection at 3.
            editText.setSelection(string.length());
        }

    }

    protected void setEditTextInt(EditText editText, Integer value) {
        // A null value leaves the field unchanged. 42 becomes "42" with the cursor at 2.
        if (value == null) {
            return;
        }
        String string = String.valueOf(value);
        setEditText(editText, string);
    }

    protected void pushLeftAnimation() {

        // overridePendingTransition applies to the transition just requested, so it must follow
        // startActivity or finish.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    protected void pushRightAnimation() {

        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

    protected void startActivityAndFinish(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        finish();
    }

    protected void startActivityAndFinishWithAnim(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        finish();
        // Called after finish(), so the push_right pair animates this combined open-and-close.
        pushRightAnimation();
    }

    protected void startActivityWithExtrasAndFinish(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    protected void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }


    protected void openActivityForResult(Class<?> activity) {
        // Always uses request code 0, so onActivityResult cannot tell several such launches apart.
        startActivityForResult(new Intent(this, activity), 0);
    }

    protected void openActivityForRequest(Class<?> activity, int request) {
        startActivityForResult(new Intent(this, activity), request);
    }

    protected void openActivityForResultWithExtras(Class<?> activity, Bundle extras) {
        Intent extraIntent = new Intent(this, activity);
        extraIntent.putExtras(extras);
        startActivityForResult(extraIntent, 0);
    }

    /**
     * The third argument is passed to startActivityForResult as the request code.
     */
    public void turnToActivityForResult(Class<?> activity, Bundle extras, int resultCode) {
        Intent extraIntent = new Intent(this, activity);
        extraIntent.putExtras(extras);
        startActivityForResult(extraIntent, resultCode);
    }

    protected void openActivityWithExtras(Class<?> activity, Bundle extras) {
        Intent extraIntent = new Intent(this, activity);
        extraIntent.putExtras(extras);
        startActivity(extraIntent);
    }

    /**
     * 退出当前窗口，通过对话框提供交互
     *
     * @param dialog
     */
    public void destoryWithDialog(Dialog dialog) {
        // The dialog is shown only when dialogOnExit is set and one is given. In every other case
        // the screen finishes at once.
        if (dialogOnExit && dialog != null) {
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * 退出当前窗口，通过对话框提供交互
     */
    public void destoryWithDialog(String msg, String title, String okButton,
                                  String cancelButton, DialogInterface.OnClickListener okClickListener, DialogInterface.OnClickListener cancelClickListener) {
        // After finish(), isFinishing() is true, so the showDialog call below shows nothing. The
        // dialog appears only when dialogOnExit is true.
        if (!dialogOnExit) {
            finish();
        }
        this.showDialog(msg, title, okButton, cancelButton, okClickListener, cancelClickListener);
    }


    public void showMessage(String msg) {
        // what 0 with the string as obj is the only case the Handler built in onCreate turns into
        // a toast.
        Message message = new Message();
        message.what = 0;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Overload taking String. A call with a String argument resolves here and writes to the
     * layout's R.id.txtTitle view, while CharSequence calls still go to Activity.setTitle.
     */
    public void setTitle(String opera) {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        if (txtTitle != null) {
            txtTitle.setText(opera);
        }
    }

    public void setRightBtn(String title) {
        if (rightBtn != null)
            rightBtn.setText(title);
    }

    public Button getRightBtn() {
        // Returned as a Button, since RadioButton extends Button. It is null when the layout has
        // no txtTitleRight.
        return rightBtn;
    }

    public void setRightBtnBackground(int bg) {
        // bg is a drawable resource id placed to the right of the text. The zeros leave the other
        // three sides empty.
        if (rightBtn != null)
            rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, bg, 0);
    }


    public void setRightBtnClickListener(View.OnClickListener l) {
        if (rightBtn != null)
            rightBtn.setOnClickListener(l);
    }

    protected void openActivitySimple(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
    }

    protected void launchActivityWithExtras(Class<?> activity, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        intent.putExtras(extras);
        startActivity(intent);
    }

    protected void launchActivityWithExtrasAndFinish(Class<?> activity, Bundle extras) {
        launchActivityWithExtras(activity, extras);
        finish();

    }

    /**
     * Despite the name, this opens the given screen and then finishes this one. It is an overload
     * of Activity.finishActivity(int).
     */
    public void finishActivity(Class<?> activity) {
        openActivitySimple(activity);
        finish();
    }

    public void nativeStartActivity(Class<?> activity, int... flags) {
        Intent intent = new Intent(this, activity);

        int flagLength = flags.length;
        // Each flag is added with addFlags, which ORs it in, for example FLAG_ACTIVITY_NEW_TASK
        // together with FLAG_ACTIVITY_CLEAR_TASK. Calling with no flags leaves the intent as is,
        // and this screen finishes after the start.
        if (flags != null && flagLength > 0) {
            for (int i = 0; i < flagLength; i++) {
                intent.addFlags(flags[i]);
            }
        }
        startActivity(intent);
        finish();

    }

    protected void setupLayout(int resId) {
        setContentView(resId);
        // setTheme runs after the layout is already inflated.
        setTheme(R.style.ActionSheetStyleIOS7);
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);

        // An exception in one hook skips the later ones, for example initWidgets failing means
        // initEvents and initExtras never run. It is printed, not rethrown. Extras are read last
        // here, unlike in initialize.
        try {
            initWidgets();
            initEvents();
            initExtras();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void initEvents() {
    }

    protected void initWidgets() {
    }

    protected void initExtras() {
    }


    /**
     * 关闭键盘事件
     */
    public void closeKeyBoard(EditText editText) {
        // editText must be non-null, since its window token is read. hideSoftKeyboard is the
        // variant that tolerates null.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    // 页面回传，判断是否需要重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            IntentClass helper = new IntentClass(data);
            // The non-short-circuit | reads both flags: a true "UPDATE" via IntentClass or a true
            // RELOAD_KEY triggers a reload. The result code is not checked, so any result that
            // carries data can trigger it.
            boolean isUpdate = helper.getBoolean("UPDATE") | data.getBooleanExtra(reloadKey, false);
            if (isUpdate) {
                onReload();
            }
        }
    }

    /**
     * Writes the reload flag and RESULT_OK, then finishes. A caller that extends this class then
     * reloads in its onActivityResult when update is true. A null intent gets an empty one.
     */
    protected void finishWithReload(Intent intent, boolean update) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(reloadKey, update);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    // 重新加载
    protected void onReload() {
        // The default does nothing but call reloadData, which is empty until a screen overrides
        // it.
        reloadData();
    }

    /**
     * Loads the screen's data again after a screen it opened changed it.
     */
    protected void reloadData() {
    }


    /**
     * Held in a field so the same instance can be removed in unregisterLayoutChangeListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            onLayoutChanged();
        }
    };

    private View layoutChild;

    private FrameLayout.LayoutParams contentLayoutParams;

    protected void registerLayoutChangeListener() {
        // Must run after setContentView, because the content frame's first child is taken as the
        // layout to resize.
        FrameLayout contentBody = (FrameLayout) findViewById(android.R.id.content);
        layoutChild = contentBody.getChildAt(0);
        layoutChild.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Keeps the child's own LayoutParams object, so changing its height and then calling
        // requestLayout resizes the layout in place.
        contentLayoutParams = (FrameLayout.LayoutParams) layoutChild.getLayoutParams();
    }

    @SuppressWarnings("deprecation")
    public void unregisterLayoutChangeListener() {
        // Needs registerLayoutChangeListener to have run first, since layoutChild is set there.
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
        // deprecated name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            layoutChild.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            layoutChild.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Starts at 0, so the first global layout always goes through the resize logic once.
     */
    private int lastVisibleHeight;

    /**
     * Optional callback told whether the keyboard is judged to be showing. It may stay null.
     */
    private WindowStatusChange windowStatusChange;

    public void setWindowStatusChange(WindowStatusChange windowStatusChange) {
        this.windowStatusChange = windowStatusChange;
    }

    // 可见高度变化时，根据软键盘是否弹出调整内容高度
    private void onLayoutChanged() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int totalHeight = layoutChild.getRootView().getHeight();
            int keyboardHeight = totalHeight - visibleHeight;
            // The keyboard counts as open only when the hidden part is over a quarter of the root
            // height. Root 1920 with visible 1100 gives 820 > 480, so the height becomes 1100 and
            // windowChange(true) fires. Visible 1845 gives 75, so the height is restored to 1920
            // and windowChange(false) fires.
            if (keyboardHeight > (totalHeight / 4)) {
                contentLayoutParams.height = totalHeight - keyboardHeight;
                if (windowStatusChange != null) {
                    windowStatusChange.windowChange(true);
                }
            } else {
                contentLayoutParams.height = totalHeight;
                if (windowStatusChange != null) {
                    windowStatusChange.windowChange(false);
                }
            }
            // Without requestLayout the changed height would not take effect until some other
            // layout pass.
            layoutChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        layoutChild.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which excludes the area covered by the status bar
        // and the soft keyboard.
        return (r.bottom - r.top);
    }


    private void showPushMessageDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitleContent("推送消息");

        confirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void requestStart(String message, boolean isShow) {
        // With isShow false nothing is shown. A null message becomes an empty string.
        if (isShow)
            showProgressDialog(message == null ? "" : message);
    }

    @Override
    public void requestFinish() {

        // Closes the progress dialog opened by requestStart.
        dismissProgressDialog();
    }

    @Override
    public void showErrorResult(String errorMsg) {
        // Errors always appear as a toast, even outside debug mode.
        showToast(errorMsg);
    }

    @Override
    public void setHeaderLeftIvVisible(int visibility) {

    }


    @Override
    public void setHeaderCenterTvTitle(String title) {

    }

    @Override
    public void setHeaderRightTvTitle(String title) {

    }

    @Override
    public void setHeaderRightIvVisible(int drwableId) {

    }

    /**
     * 1.处理 Intent 数据
     * 2.初始化顶部栏
     * 3.其他初始化
     */
    protected void initSteps() {
        // Reads the intent first so the top bar and the later setup can use mBundle and
        // mIntentClass.
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    protected void initExtraIntentData() {
        mIntent = getIntent();
        mBundle = mIntent.getExtras();
        // mBundle is null when the launching intent carries no extras.
        mIntentClass = new IntentClass(mIntent);
    }

    /**
     * Binds getBackView to finish.
     */
    protected void initTopBarViews() {
        // Same back binding as the other templates, so getBackView must be able to find its view
        // by now.
        bindBackButton();
    }

    protected void initOthers() {
    }

    /**
     * The older template: sets the layout, reads the extras, then populateUI (finds the views),
     * bindUI and bindListener, and binds getBackView to finish.
     */
    protected void onCreated(int layoutResID) {
        setContentView(layoutResID);
        initExtraIntentData();
        populateUI();
        bindUI();
        bindListener();
        bindBackButton();
    }

    protected void bindUI() {
    }

    protected void populateUI() {
    }

    protected void bindListener() {
    }

    public View findTargetView(int id) {
        return findViewById(id);
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void setTextViewText(TextView textView, String text) {
        setTextIfNotNull(textView, text);
    }

    public void setEditTextText(EditText editText, String text) {
        setEditText(editText, text);
    }

    public void hideSoftKeyboard(View view) {
        // Safe to call with a null view, which makes this a no-op.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hiddenProgressDialog() {
        dismissProgressDialog();
    }

    public void turnToNextActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void turnToNextActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        // A null bundle starts the screen without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the screen in place of this one.
     */
    public void turnToActivity(Class<?> activity) {
        turnToNextActivity(activity);
        finish();
    }

    public void turnToActivity(Class<?> activity, Bundle bundle) {
        turnToNextActivity(activity, bundle);
        finish();
    }

    public void showDialog(String message, String title, DialogInterface.OnClickListener okClickListener,
                           DialogInterface.OnClickListener cancelClickListener) {
        // Uses the R.string.dialog_ok and R.string.dialog_cancel labels with the six-argument
        // showDialog, so the back key closes it.
        showDialog(message, title, getString(R.string.dialog_ok), getString(R.string.dialog_cancel), okClickListener, cancelClickListener);
    }

    public void showDialog(String message, String title, String okButton, DialogInterface.OnClickListener okClickListener, boolean cancelable) {
        // Forwards to showCancelableDialog, which has a single button.
        showCancelableDialog(message, title, okButton, okClickListener, cancelable);
    }

    public void showProgressDialog() {
        // The default text is R.string.dialog_loading.
        showProgressDialog(getString(R.string.dialog_loading));
    }

    /**
     * Starts the screen for a result with request code 0.
     */
    public void turnToActivityForResult(Class<?> activity, Bundle extras) {
        turnToActivityForResult(activity, extras, 0);
    }

    public void turnToActivityForResult(Class<?> activity) {
        // Starts with request code 0 and no extras.
        turnToActivityForResult(activity, 0);
    }

    public void turnToActivityForResult(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(this, activity), requestCode);
    }

    public boolean checkIsLogin() {
        // When not logged in, the login screen is opened while this one stays open. The false
        // return lets the caller stop what it was doing.
        boolean hasLogin = LoginManager.getInstance().isLogin();
        if (!hasLogin) {
            openActivity(EBLoginActivity.class);
        }
        return hasLogin;
    }

    protected String emptyIfNull(String target) {
        // A null becomes "". Any other string is returned as it is.
        return target == null ? "" : target;
    }
}
