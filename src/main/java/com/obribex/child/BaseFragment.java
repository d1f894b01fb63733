package com.obribex.child;

public class BaseFragment extends android.support.v4.app.Fragment {
}
