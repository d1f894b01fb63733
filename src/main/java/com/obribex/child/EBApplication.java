package com.obribex.child;

public class EBApplication extends android.app.Application {
}
