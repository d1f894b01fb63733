/*
 * Base fragment that gives subclasses shortcuts for starting activities, a login check, one
 * progress dialog at a time, and cancellation of REST tasks. onCreate stores the host activity as
 * context, which the progress dialog is built from. onDestroyView passes this fragment to
 * RestClientManager.clearCurrentTasks, and subclasses can change that step by overriding
 * clearCurrentTasks.
 */
package com.obribex.mass.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.SubmitProgressDialog;
import com.obribex.mass.ui.activity.EBLoginActivity;

public class EBBaseFragment extends Fragment {
    /**
     * Set in onCreate and never reset by this class.
     */
    public boolean isCreated = false;
    private SubmitProgressDialog progressDialog;
    public Context context;
    /**
     * The same value as Activity.RESULT_OK (-1), for comparing result codes in onActivityResult.
     */
    public static final int RESULT_OK = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        context = EBBaseFragment.this.getActivity();
    }

    protected void turnToNextActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    protected void turnToNextActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    protected void turnToNextActivityForResult(Class<?> cls, Bundle info, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(info);
        startActivityForResult(intent, requestCode);
    }

    protected void turnToNextActivity(Class<?> cls, Bundle info) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(info);
        startActivity(intent);
    }

    /**
     * When no user is logged in, opens the login screen and returns false, so on false the
     * caller's guarded action should not go ahead.
     */
    public boolean checkIsLogin(){
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (!isLogin){
            turnToNextActivity(EBLoginActivity.class);
            return false;
        }
        return true;
    }
    /**
     * Dismisses any earlier dialog first, so the field holds at most one dialog, and sets the text
     * after show(). Exceptions are caught and printed rather than passed to the caller.
     */
    public void showProgressDialog(String login_in) {
        try {
            dismissProgressDialog();
            progressDialog = SubmitProgressDialog.getInstance(context);
            progressDialog.show();
            progressDialog.setProgressText(login_in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls dismiss() then cancel() on the same dialog and drops any exception. The finally block
     * always clears the field, so the next show starts fresh.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so requests tied to this fragment are cancelled once its
        // view is gone.
        clearCurrentTasks();
    }
    protected void clearCurrentTasks(){
        RestClientManager.clearCurrentTasks(this);
    }
}
