package com.obribex.commons.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.SubmitProgressDialog;

import butterknife.ButterKnife;
import thunder.Thunder;

/**
 * Base of the AppCompat screens, with the same template as EBBaseActivity: initSteps reads the
 * extras (initExtraIntentData), sets up the top bar (initTopBarViews), then the rest
 * (initOthers).
 */
public class BaseCompatActivity extends AppCompatActivity {
    public Context context;
    protected IntentClass mIntentClass;
    private SubmitProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thunder.bind(this);
        context = this;
        EBActivityExitReceiver.registerAppExitListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
        EBActivityExitReceiver.unRegisterAppExitListener(this);
        dismissProgressDialog();
    }

    /**
     * Binds the screen's views (ButterKnife), as EBBaseActivity does.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * Whether the splash ad may be shown over this screen when the app comes back to the front
     * (the launch screens themselves say no).
     */
    public boolean startAdActivity() {
        return true;
    }

    protected void initSteps() {
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    protected void initExtraIntentData() {
        mIntentClass = new IntentClass(getIntent());
    }

    protected void initTopBarViews() {
    }

    protected void initOthers() {
    }

    public View findTargetView(int id) {
        return findViewById(id);
    }

    /**
     * Opens the login screen when nobody is signed in and returns false; callers stop on false.
     */
    public boolean checkIsLogin() {
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (!isLogin) {
            turnToNextActivity(EBLoginActivity.class);
        }
        return isLogin;
    }

    protected void turnToNextActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    protected void turnToNextActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showProgressDialog(String message) {
        dismissProgressDialog();
        if (!isFinishing()) {
            progressDialog = new SubmitProgressDialog(this);
            progressDialog.show();
            progressDialog.setProgressText(message);
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }
}
