package com.obribex.commons.module;

public class BaseFragment extends android.support.v4.app.Fragment {
}
