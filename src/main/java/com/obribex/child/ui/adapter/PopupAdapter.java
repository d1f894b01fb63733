/*
 * Shows an array or list of strings in rows inflated from a caller-supplied layout, one string per
 * row's text view. One selected row gets a fixed highlight background and the rest get the
 * caller's normal background. The selection starts at -1, so no row is highlighted until
 * setSelectedPosition is called, which also redraws the list. Clicks go to an optional listener
 * through each row's layout view, not through the list's own item click handling.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;

import java.util.List;

public class PopupAdapter extends ArrayAdapter<String> {
	
	/**
	 * Index of the highlighted row; -1 means none, and any value outside 0..count-1 also
	 * highlights nothing.
	 */
	private int selectedPosition;//选中的项
    OnItemClickListener itemClickListener;
    private int layoutResource;

	private int normalBackgroundRes;
	private int extraRes;
    
	public PopupAdapter(Context context, int layoutResource,
			String[] objects, int normalBackgroundRes, int extraRes) {
		super(context, layoutResource, objects);
		initStyle(layoutResource, normalBackgroundRes, extraRes);
	}
	
	public PopupAdapter(Context context, int layoutResource,
			List<String> objects, int normalBackgroundRes, int extraRes) {
		super(context, layoutResource, objects);
		initStyle(layoutResource, normalBackgroundRes, extraRes);
	}
	
	/**
	 * Both constructors call this so the stored layout, background and the no-selection default
	 * are set the same way for either data source.
	 */
	private void initStyle(int layoutResource, int normalBackgroundRes, int extraRes){
		this.layoutResource = layoutResource;
		this.normalBackgroundRes = normalBackgroundRes;
		this.extraRes = extraRes;
		selectedPosition = -1;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
	
	public interface OnItemClickListener {
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id);
	}
	
	class ViewHolder {
		TextView text;
		LinearLayout layout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String item = getItem(position);

		if (convertView == null) {
			holder = new ViewHolder();
			// The layout must contain a TextView with id content_tv and a LinearLayout with id
			// layout, because the holder casts both; a null parent means the root's own layout
			// params are not applied.
			convertView = LayoutInflater.from(getContext()).inflate(layoutResource, null);
			holder.text = (TextView) convertView.findViewById(R.id.content_tv);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(item);
		
		// Each branch sets a background because rows are recycled, and a reused row that was
		// highlighted would otherwise keep the highlight.
		if(position == selectedPosition){
			holder.text.setBackgroundResource(R.color.color_525E6F);
		}else{
			holder.text.setBackgroundResource(normalBackgroundRes);
		}
		
		if (itemClickListener != null) {
			holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter view argument is null and the id is always 0, so a listener can
                    // rely only on the position.
                    itemClickListener.onItemClick(null, v, position, 0);
                }
            });
		}

		return convertView;
	}
	
	/**
	 * notifyDataSetChanged makes visible rows bind again, clearing the old highlight and painting
	 * the new one.
	 */
	public void setSelectedPosition(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}

}
