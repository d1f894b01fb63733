/*
 * Base fragment that caches the host activity as context, and also as activity when it is an
 * EBBaseActivity. It reports page start and end to MobclickAgent on resume and pause.
 * mKeepingAlive is set true on resume and false once the view or the fragment is destroyed. When
 * the view is destroyed it releases the view binding and then calls the clearCurrentTasks hook. It
 * also offers navigation helpers, a login check, a single progress dialog, null-tolerant list
 * checks and the template initSteps.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.SubmitProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class EBBaseFragment extends Fragment {

    /**
     * Subclasses assign this after binding their views, and onDestroyView releases it.
     */
    public Unbinder bind;
    protected IntentClass mIntentClass;
    /**
     * Has the same value as Activity.RESULT_OK.
     */
    public final static int RESULT_OK = -1;
    public Context context;
    public EBBaseActivity activity;
    public boolean isCreated = false;
    private SubmitProgressDialog progressDialog;
    protected boolean mKeepingAlive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        context = getActivity();
        // activity stays null when the host is not an EBBaseActivity.
        if (context instanceof EBBaseActivity) {
            activity = (EBBaseActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mKeepingAlive = true;
        // The page name is the host activity's simple class name. Every fragment in the same
        // activity therefore reports under one name.
        MobclickAgent.onPageStart(context.getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mKeepingAlive = false;
        if (bind != null)
            bind.unbind();
        // Runs after the views are unbound; the default does nothing.
        clearCurrentTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mKeepingAlive = false;
    }

    protected void turnToNextActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void turnToNextActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void turnToNextActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void turnToNextActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * When the user is not logged in, this opens EBLoginActivity and returns false, so callers
     * should stop what they were doing.
     */
    public boolean checkIsLogin() {
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (!isLogin)
            turnToNextActivity(EBLoginActivity.class);
        return isLogin;
    }

    public void showProgressDialog(String message) {
        // Works only while the fragment is visible. Any existing dialog is closed first, so at
        // most one is held, and exceptions are printed and swallowed.
        if (isVisible()) {
            try {
                dismissProgressDialog();
                progressDialog = new SubmitProgressDialog(context);
                progressDialog.show();
                progressDialog.setProgressText(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reference is cleared in finally, so a dismiss that throws still leaves no stale
            // dialog.
            progressDialog = null;
        }
    }

    protected void clearCurrentTasks() {

    }

    /**
     * Null safe.Check the size of list.Return 0 if list is null
     *
     * @param list Null safe.
     * @return list.size(0 when the list is null)
     */
    protected int checkListSize(List list) {
        return (list != null) ? list.size() : 0;
    }

    /**
     * Null safe.Check whether the list isn't empty.
     *
     * @param list Null safe.
     * @return true when the list isn't empty
     */
    protected boolean isNotEmpty(List list) {
        return checkListSize(list) > 0 ? true : false;
    }
    /**
     * 1.处理 Intent 数据
     * 2.初始化顶部栏
     * 3.其他初始化
     */
    protected void initSteps() {
        // Intent data is read first so the top-bar and other setup steps can already use
        // mIntentClass.
        initExtraIntentData();
        initTopBarViews();
        initOthers();
    }

    protected void initExtraIntentData(){
        // Reads the host activity's Intent, not the fragment's arguments.
        mIntentClass = new IntentClass(getActivity().getIntent());
    }

    protected void initTopBarViews() {

    }

    protected void initOthers() {

    }
}
