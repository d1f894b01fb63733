/*
 * Displays a consultation conclusion: optional text, a grid of pictures, and an audio entry that
 * plays when tapped. Child views are looked up in onFinishInflate, so this layout must be inflated
 * from XML containing voice_info, word_info, title and pic_gridview before setData or
 * settitleTextViewTxt is called. setData stores the conclusion, fills the text, hands the picture
 * list to PicForNetAdapter, and shows the audio length. onClick later reads the stored
 * conclusion's audio path and passes it to the EBMediaPlayerManager singleton for playback.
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
import com.obribex.commons.manager.EBMediaPlayerManager;

public class InquiryFinishSuggestionLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shows the audio duration and also acts as the play button, since this layout registers
     * itself as its click listener.
     */
    private TextView voice_info;
    private TextView wordTextView, titleTextView;
    private GridView gridView;
    private PicForNetAdapter adapter;

    private Context context;
    /**
     * Remembered by setData so onClick can read the audio path when the user taps. It stays null
     * until the first non-null setData call.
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
        // Runs after super so the XML children exist. Calling findViewById earlier would return
        // null for each id.
        initViews();
    }


    private void initViews() {
        voice_info = (TextView) findViewById(R.id.voice_info);
        voice_info.setOnClickListener(this);

        wordTextView = (TextView) findViewById(R.id.word_info);

        titleTextView = (TextView) findViewById(R.id.title);

        gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);
        // The adapter is created once here. Later setData calls only replace its data rather than
        // creating a new adapter.
        adapter = new PicForNetAdapter(context);
        gridView.setAdapter(adapter);
    }

    /**
     * Depends on initViews having run; titleTextView is null until inflation finishes.
     */
    public void settitleTextViewTxt(String str){
        titleTextView.setText(str);
    }

    /**
     * A null conclusion returns early and keeps the previous contents and the previously stored
     * conclusion.
     */
    public void setData(EBConclusion conclusion) {
        if (conclusion == null)
            return;
        this.conclusion = conclusion;

        String word = conclusion.getWord();
        if (!TextUtils.isEmpty(word)) {
            wordTextView.setText(word);
            wordTextView.setVisibility(VISIBLE);
        } else {
            wordTextView.setVisibility(GONE);
        }

        // The picture list is given to the adapter without the empty check used for the text and
        // audio parts.
        adapter.setDatas(conclusion.getPicture());

        // The duration label appears only when an audio path exists. For example, an audio length
        // of 12 shows "12秒".
        if (!TextUtils.isEmpty(conclusion.getAudio())) {
            voice_info.setText(String.format("%d秒", conclusion.getAudioLen()));
            voice_info.setVisibility(VISIBLE);
        } else {
            voice_info.setVisibility(GONE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        /**
         * 播放音频
         */
        switch (v.getId()) {
            case R.id.voice_info:
                // Both checks matter: before setData, or when the conclusion has no audio, a tap
                // does nothing.
                if (conclusion != null) {
                    String audio = conclusion.getAudio();
                    if (!TextUtils.isEmpty(audio)) {
                        EBMediaPlayerManager.getInstance().playSound(audio, context);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets callers restyle or read the conclusion text view after inflation.
     */
    public TextView getWordTextView() {
        return wordTextView;
    }
}
