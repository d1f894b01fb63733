/*
 * Shows a doctor's conclusion. onFinishInflate looks up the title, text, picture grid and voice
 * views by id and attaches a PicForNetAdapter to the grid; setData then fills these views from an
 * EBConclusion and keeps the record. Tapping the voice view plays the conclusion's audio through
 * the shared EBMediaPlayerManager. The lookups happen only on inflation, so setData and
 * settitleTextViewTxt need this layout to have been inflated from XML containing those ids.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.PicForNetAdapter;
import com.obribex.mass.ui.entity.EBConclusion;

/**
 * 检查医嘱视图
 **/
public class InquiryFinishSuggestionLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;

    private TextView wordTextView;// 文字内容
    private TextView titleTextView;// 标题
    private GridView picGridView;// 图片Lists
    private PicForNetAdapter picAdapter;// 图片适配器
    private TextView voiceTextView;// 语音内容

    /**
     * The last record passed to setData. onClick reads its audio address from here, and it stays
     * null until a non-null record arrives.
     */
    private EBConclusion conclusion;


    public InquiryFinishSuggestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryFinishSuggestionLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        voiceTextView = (TextView)findViewById(R.id.voice_info);
        // This view registers itself as the click listener, and onClick tells click sources apart
        // by view id.
        voiceTextView.setOnClickListener(this);
        wordTextView = (TextView)findViewById(R.id.word_info);
        titleTextView =(TextView)findViewById(R.id.title);
        picGridView = (GridView)findViewById(R.id.pic_gridview);
        picGridView.setOnItemClickListener(this);
        picAdapter = new PicForNetAdapter(context);
        picGridView.setAdapter(picAdapter);
    }

    public void settitleTextViewTxt(String str){
        titleTextView.setText(str);
    }

    /**
     * Null is ignored and leaves the earlier content shown. The text and voice views are hidden
     * with GONE when their fields are empty, so they take no space.
     */
    public void setData(EBConclusion conclusion) {
        if (conclusion == null)
            return;
        this.conclusion = conclusion;
        String word = conclusion.getWord();
        if (!TextUtils.isEmpty(word)){
            wordTextView.setText(word);
            wordTextView.setVisibility(VISIBLE);
        }else {
            wordTextView.setVisibility(GONE);
        }
        // The picture list goes to the adapter whether or not text or audio is present.
        picAdapter.setPics(conclusion.getPicture());
        String audio = conclusion.getAudio();
        if (!TextUtils.isEmpty(audio)) {
            // The %d pattern needs an integer length; a length of 12 shows as 12秒.
            voiceTextView.setText(String.format("%d秒", conclusion.getAudioLen()));
            voiceTextView.setVisibility(VISIBLE);
        } else {
            voiceTextView.setVisibility(GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.voice_info:
                if (conclusion == null)
                    return;
                String audioUrl = conclusion.getAudio();
                if (!TextUtils.isEmpty(audioUrl)){
                    EBMediaPlayerManager.getInstance().playSound(audioUrl, context);
                }
                break;
        }
    }

    public TextView getWordTextView(){
        return wordTextView;
    }
}
