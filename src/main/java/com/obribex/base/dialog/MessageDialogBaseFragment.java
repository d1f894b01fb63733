package com.obribex.base.dialog;

public class MessageDialogBaseFragment extends android.support.v4.app.DialogFragment {
}
