/*
 * Displays a finished inquiry conclusion read-only. onFinishInflate looks up the text, title,
 * picture grid and voice views from the inflated layout. setData then fills them from an
 * EBConclusion: the text and voice views are shown only when their values are non-empty, and the
 * picture list goes to PicForNetAdapter. Because the lookups happen only at inflation, setData and
 * settitleTextViewTxt must not be called on an instance built in code without that layout, or the
 * fields are still null.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.PicForNetAdapter;
import com.obribex.child.ui.entity.EBConclusion;
import com.obribex.commons.widget.custom.CustomVoiceView;

public class InquirySuggestionFinishLayout extends LinearLayout implements AdapterView.OnItemClickListener {

    private Context context;

    private CustomVoiceView voice_info;

    private TextView wordTextView;

    private TextView titleTextView;

    private PicForNetAdapter adapter;

    private GridView gridView;

    public InquirySuggestionFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquirySuggestionFinishLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Each id must exist in the inflated layout. A missing id leaves a null field, and the first
     * call on it throws, already at setOnItemClickListener for the grid.
     */
    private void initViews() {

        voice_info = (CustomVoiceView) findViewById(R.id.voice_info);
        wordTextView = (TextView) findViewById(R.id.word_info);
        titleTextView = (TextView) findViewById(R.id.title);

        gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);

        adapter = new PicForNetAdapter(context);
        gridView.setAdapter(adapter);

    }

    public void settitleTextViewTxt(String txt){
        titleTextView.setText(txt);
    }

    public void setData(EBConclusion ebConclusion) {
        // A null conclusion leaves every view as it was, including earlier text, pictures and
        // voice data.
        if (ebConclusion != null) {
            String value = null;
            if (!TextUtils.isEmpty(value = ebConclusion.getWord())) {
                wordTextView.setText(value);
                wordTextView.setVisibility(View.VISIBLE);
            } else {
                wordTextView.setVisibility(View.GONE);
            }

            // The picture list is handed over even when text and audio are empty, so the grid is
            // refreshed on every non-null call.
            adapter.setDatas(ebConclusion.getPicture());

            if (!TextUtils.isEmpty(value = ebConclusion.getAudio())) {
                voice_info.setData(ebConclusion.getAudioLen(), value);
                voice_info.setVisibility(View.VISIBLE);
            } else {
                voice_info.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public TextView getWordTextView() {
        return wordTextView;
    }
}
