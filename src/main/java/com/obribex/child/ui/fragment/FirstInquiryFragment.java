/*
 * Shows a vertical list of From entries handed in through its arguments, drawn by an
 * InquiryAdapter with sticky section headers, and hands the adapter's current list and suggestion
 * layout to callers.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.InquiryAdapter;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.From;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersTouchListener;

import java.util.List;

public class FirstInquiryFragment extends BaseFragment{
    View view;
    InquiryAdapter adapter;
    RecyclerView recyclerView;
    List<From> list;
    String id;

    /**
     * Callers must put a Serializable List<From> under "list" and a String under "id";
     * onCreateView reads both and fails if the fragment has no arguments.
     */
    public static FirstInquiryFragment newInstance(Bundle args) {
        FirstInquiryFragment fragment = new FirstInquiryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_first_inquiry,container,false);
        list= (List<From>) getArguments().getSerializable("list");
        id=getArguments().getString("id");
        recyclerView= (RecyclerView) view.findViewById(R.id.id_recyclerview_first_inquiry);
        recyclerView.setLayoutManager(new LinearLayoutManager(context)); //设置线性布局
        adapter = new InquiryAdapter(context, list, 3, 5, id); //设置适配器
        adapter.setActivity(getActivity());
        // The touch listener takes both the recycler view and the decoration that draws the sticky
        // headers, so both must exist before it is added.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addOnItemTouchListener(touchListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Both getters delegate to the adapter, which exists only after onCreateView has run; calling
     * earlier throws a NullPointerException.
     */
    public List<From> getList() {
        return adapter.getList();
    }

    public AdviceForDoctorLayout getSuggestionLayout(){
        return adapter.getSuggestionLayout();
    }
}
