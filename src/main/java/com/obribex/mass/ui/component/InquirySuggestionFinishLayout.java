/*
 * Shows a conclusion with a settable subtitle, text, a picture grid and a voice clip.
 * onFinishInflate binds the child views and attaches a PicForNetAdapter to the grid. setData then
 * fills the text and voice parts, showing or hiding each one, and passes the picture list to the
 * adapter.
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

import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.PicForNetAdapter;
import com.obribex.mass.ui.entity.EBConclusion;

public class InquirySuggestionFinishLayout extends LinearLayout implements AdapterView.OnItemClickListener {
    private Context context;

    /**
     * 语音视图
     **/
    private CustomVoiceView voiceView;
    /**
     * 文字视图
     **/
    private TextView wordTextView;

    /**
     * 小标题
     **/
    private TextView titleTextView;

    /**
     * 图片视图
     **/
    private GridView gridView;

    private PicForNetAdapter adapter;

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
     * Needs voice_info, word_info, title and pic_gridview in the inflated XML. Until this runs,
     * every view field is null.
     */
    private void initViews() {
        voiceView = (CustomVoiceView) findViewById(R.id.voice_info);
        wordTextView = (TextView) findViewById(R.id.word_info);
        titleTextView = (TextView) findViewById(R.id.title);
        gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);
        adapter = new PicForNetAdapter(context);
        gridView.setAdapter(adapter);
    }

    /**
     * Sets the subtitle text directly, so it must be called after inflation has finished.
     */
    public void settitleTextViewTxt(String txt) {
        titleTextView.setText(txt);
    }

    /**
     * A null model keeps the previous content. The text and voice parts are each shown only when
     * their strings are non-empty.
     */
    public void setData(EBConclusion model) {
        if (model == null) {
            return;
        }
        String value = "";
        value = model.getWord();
        if (!TextUtils.isEmpty(value)) {
            wordTextView.setText(value);
            wordTextView.setVisibility(VISIBLE);
        } else {
            wordTextView.setVisibility(GONE);
        }
        // The picture list goes to the adapter as is, even when it is null or empty, and the
        // grid's visibility is never changed here.
        adapter.setPics(model.getPicture());
        value = model.getAudio();
        if (!TextUtils.isEmpty(value)) {
            voiceView.setData(model.getAudioLen(), value);
            voiceView.setVisibility(VISIBLE);
        } else {
            voiceView.setVisibility(GONE);
        }
    }

    /**
     * Gives callers direct access to the text view, for example to restyle it after setData.
     */
    public TextView getWordTextView() {
        return wordTextView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
