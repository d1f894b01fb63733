/*
 * Shows a single status label. Status -1 means failure and shows 点击重试 with the label enabled; any
 * other value shows 加载中 with the label disabled. Tapping the enabled label asks a hosting
 * Main3Activity to reload through loadParams. updateStatus stores the state and repaints at once
 * if the fragment is added; onResume applies the stored value again.
 */
package com.obribex.children.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.mass.R;

/**
 * 加载状态界面
 */
public class LoadingFragment extends EBBaseFragment {

    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Defaults to 0, so a new fragment shows the loading text until updateStatus sets -1.
     */
    private int status;

    public static LoadingFragment newInstance() {
        LoadingFragment fragment = new LoadingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loading, container, false);
        // Binding must come before the listener setup because tvStatus is null until ButterKnife
        // fills it.
        bind = ButterKnife.bind(this, rootView);
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other host activity the tap does nothing.
                if(getActivity() instanceof Main3Activity){
                    ((Main3Activity)getActivity()).loadParams();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvStatus.setText(status == -1?"点击重试":"加载中");
        tvStatus.setEnabled(status == -1);
    }

    //更新加载状态
    public void updateStatus(int status) {
        this.status = status;
        // When the fragment is not added the value is only stored, and onResume shows it later.
        if(isAdded()){
            tvStatus.setText(this.status == -1?"点击重试":"加载中");
            tvStatus.setEnabled(this.status == -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
