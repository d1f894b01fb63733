/*
 * Shows a conclusion as up to three parts: text, a picture grid and a voice clip. Child views are
 * looked up once in onFinishInflate. setData then fills each part from an EBConclusion and shows
 * or hides it depending on whether that part has content.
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
import com.obribex.mass.ui.entity.EBPic;

import java.util.List;

public class InquiryPurposeLayout extends LinearLayout implements AdapterView.OnItemClickListener{
	private Context context;

	/**语音视图**/
	private CustomVoiceView voice_info;
	/**文字视图**/
	private TextView word_info;
	/**图片视图**/
	private GridView pic_gridview;

	private PicForNetAdapter adapter;

	public InquiryPurposeLayout(Context context, AttributeSet attrs) {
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
	
	/**
	 * The inflated XML must contain voice_info, word_info and pic_gridview. These fields are set
	 * only here, so setData works only after inflation has finished.
	 */
	private void initViews(){
		voice_info=(CustomVoiceView)findViewById(R.id.voice_info);
		word_info=(TextView)findViewById(R.id.word_info);
		pic_gridview=(GridView)findViewById(R.id.pic_gridview);
		pic_gridview.setOnItemClickListener(this);
		adapter=new PicForNetAdapter(context);
		pic_gridview.setAdapter(adapter);
	}

	public GridView getGridView(){
		return pic_gridview;
	}

	public TextView getWordTextView() {
		return word_info;
	}

	public CustomVoiceView getVoice_info() {
		return voice_info;
	}

	/**
	 * A null model changes nothing and keeps whatever was shown before. Otherwise each of the
	 * three parts is decided on its own, so a model with only audio shows just the voice view.
	 */
	public void setData(EBConclusion model){
		if(model==null){
			return;
		}
		String word=model.getWord();
		if(!TextUtils.isEmpty(word)){
			word_info.setText(word);
			word_info.setVisibility(VISIBLE);
		}else{
			word_info.setVisibility(GONE);
		}

		//设置图片
		List<EBPic> pic=model.getPicture();
		// The adapter gets new pictures only when the list is non-empty. When the grid is hidden,
		// the adapter keeps its previous pictures.
		if(pic!=null&&!pic.isEmpty()){
			adapter.setPics(pic);
			pic_gridview.setVisibility(VISIBLE);
		}else{
			pic_gridview.setVisibility(GONE);
		}
		//设置语音
		String audio=model.getAudio();
		if(!TextUtils.isEmpty(audio)){
			// The audio length and source are passed to the voice view together, and the view is
			// shown only when the audio string is non-empty.
			voice_info.setData(model.getAudioLen(),audio);
			voice_info.setVisibility(VISIBLE);
		}else{
			voice_info.setVisibility(GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
