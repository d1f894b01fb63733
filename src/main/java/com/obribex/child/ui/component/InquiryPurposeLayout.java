/*
 * Displays a conclusion made of text, pictures and an audio clip: after inflation it finds the
 * three child views and gives the grid a PicForNetAdapter, then setData fills and shows each part
 * that has content and hides the rest. The getters expose the child views and return null until
 * onFinishInflate has run.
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
import com.obribex.child.ui.entity.EBPic;
import com.obribex.commons.widget.custom.CustomVoiceView;

import java.util.List;

public class InquiryPurposeLayout extends LinearLayout implements AdapterView.OnItemClickListener{
    private Context context;
    private TextView wordTextView;
    private GridView gridView;
    /**
     * Created once in initViews and kept, so setData only swaps its data instead of building a new
     * adapter.
     */
    private PicForNetAdapter adapter;
    private CustomVoiceView voice_info;
    public InquiryPurposeLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryPurposeLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        voice_info=(CustomVoiceView)findViewById(R.id.voice_info);
        wordTextView=(TextView)findViewById(R.id.word_info);
        gridView=(GridView)findViewById(R.id.pic_gridview);
        // This layout is the grid's item-click listener, so taps reach onItemClick below.
        gridView.setOnItemClickListener(this);
        adapter=new PicForNetAdapter(context);
        gridView.setAdapter(adapter);
    }
    public GridView getGridView() {
        return gridView;
    }

    public TextView getWordTextView() {
        return wordTextView;
    }

    public CustomVoiceView getVoice_info() {
        return voice_info;
    }

    public void setData(EBConclusion conclusion){
        // A null conclusion changes nothing. Otherwise each of the three parts is shown or set to
        // GONE on its own, so a text-only conclusion shows just the text.
        if(conclusion!=null){
            String word=conclusion.getWord();
            if(!TextUtils.isEmpty(word)){
                wordTextView.setText(word);
                wordTextView.setVisibility(VISIBLE);
            }else{
                wordTextView.setVisibility(GONE);
            }
            List<EBPic> datas= conclusion.getPicture();
            // A null or empty picture list hides the grid but leaves the adapter's previous data
            // in place.
            if(datas!=null&&!datas.isEmpty()){
              adapter.setDatas(datas);
                gridView.setVisibility(VISIBLE);
            }else{
                gridView.setVisibility(GONE);
            }
            String audio=conclusion.getAudio();
            if(!TextUtils.isEmpty(audio)){
                // The voice view gets the length and the audio string together, and an empty audio
                // string hides it whatever the length.
                voice_info.setData(conclusion.getAudioLen(),audio);
                voice_info.setVisibility(VISIBLE);
            }else{
                voice_info.setVisibility(GONE);
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
