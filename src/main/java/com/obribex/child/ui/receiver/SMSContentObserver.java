package com.obribex.child.ui.receiver;

public class SMSContentObserver extends android.database.ContentObserver {
}
