/*
 * Lists the inquiry entries passed in the arguments in a vertical RecyclerView with sticky section
 * headers. newInstance stores the bundle, and onCreateView reads its "list" and "id" entries and
 * builds an InquiryAdapter from them. It then wraps that adapter with a header decoration and a
 * header touch listener. The host reads data back through getList and getSuggestionLayout.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersTouchListener;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.InquiryAdapter;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.entity.From;

import java.util.List;

public class FirstInquiryFragment extends BaseFragment {
    View view;
    RecyclerView recyclerView;
    InquiryAdapter adapter;
    List<From> list;
    String id;

    public static FirstInquiryFragment newInstance(Bundle bundle) {
        FirstInquiryFragment fragment = new FirstInquiryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_first_inquiry, container, false);
        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle, as newInstance does; the cast to List<From> is unchecked.
        list = (List<From>) getArguments().getSerializable("list");
        id = getArguments().getString("id");
        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_first_inquiry);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // context comes from BaseFragment, and the adapter also receives the activity through
        // setActivity.
        adapter = new InquiryAdapter(context, list, 3, 5, id);
        adapter.setActivity(getActivity());
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        // The touch listener uses the same decoration instance that draws the headers.
        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addOnItemTouchListener(touchListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Both accessors delegate to the adapter, which exists only after onCreateView has run.
     */
    public List<From> getList() {
        return adapter.getList();
    }

    public AdviceForDoctorLayout getSuggestionLayout() {
        return adapter.getSuggestionLayout();
    }

}
