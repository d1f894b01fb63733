/*
 * A drop-down popup with a major list and an optional minor list, each backed by a CommonAdapter
 * passed in through setAdapter. Tapping a row tells a LiteItemClickListener the adapter's category
 * plus the current major and minor titles. The constructor looks up both lists, so
 * setLiteItemClickListener and setAdapter must come after construction, and taps do nothing until
 * both an adapter and a listener are set. A major tap stores its title and clears the minor
 * selection. A minor tap reports that stored major title alongside its own. performClick replays
 * the saved major selection.
 */
package com.obribex.child.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.listener.LiteItemClickListener;
import com.obribex.commons.util.DisplayUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PipePopupWindow extends BasePopupWindow {
    private ListView mMajorLv;
    private ListView mMinorLv;

    private CommonAdapter<String> mMajorCommonAdapter;
    private CommonAdapter<String> mMinorCommonAdapter;

    /**
     * Kept between taps so that a later minor tap can report which major item it belongs to. It
     * stays null until a major row is chosen.
     */
    private String mMajorTitle = null;
    private String mMinorTitle = null;

    private LiteItemClickListener<String> mLiteItemClickListener;

    /**
     * Passed as the type argument to setAdapter and scrollToPosition, and also compared against
     * the adapter's getCategoryType in setAdapter.
     */
    public static final int MAJOR_TYPE = 0;
    public static final int MINOR_TYPE = 1;

    public PipePopupWindow(Activity context) {
        super(context);

        // Before the popup is shown, it is moved down by the anchor's height so that it opens
        // below the anchor. With no anchor, no offset is set and false is returned to the base
        // class.
        setOnBeforeShowCallback(new OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View showAsDropDown, View anchor, boolean hasShowAnima) {

                if (anchor != null) {
                    setOffsetY(anchor.getHeight());
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The back key does not dismiss the popup, but a touch outside it does.
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);

        // These lookups run after super(context), so they rely on the base class having already
        // inflated the layout from onCreatePopupView.
        mMajorLv = (ListView) findViewById(R.id.major_lv);
        mMinorLv = (ListView) findViewById(R.id.minor_lv);
    }

    /**
     * The row handlers are installed here rather than in the constructor. Both handlers read the
     * listener field at tap time.
     */
    public void setLiteItemClickListener(LiteItemClickListener<String> liteItemClickListener) {
        mLiteItemClickListener = liteItemClickListener;

        mMajorLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the row that is already selected still fires again here; the minor
                // handler instead ignores repeat taps.
                if (mMajorCommonAdapter != null && mLiteItemClickListener != null) {
                    mMajorCommonAdapter.setSelectedPosition(position);
                    List<String> fixYearList = mMajorCommonAdapter.getData();
                    // The title comes from the adapter's data and is null if the position falls
                    // outside it.
                    mMajorTitle = checkTargetObject(fixYearList, position);
                    mLiteItemClickListener.itemClick(mMajorCommonAdapter.getCategoryType(), view, mMajorTitle, null);
                    mMajorCommonAdapter.notifyDataSetChanged();

                    if (mMinorCommonAdapter != null) {
                        // The minor selection is reset to -1 because it belongs to the previous
                        // major item. The minor adapter is not notified here.
                        mMinorCommonAdapter.setSelectedPosition(-1);
                    }
                }
            }
        });

        mMinorLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A callback fires only when the selection changes, so tapping the
                // already-selected minor row does nothing.
                if (mMinorCommonAdapter.getSelectedPosition() != position) {
                    mMinorCommonAdapter.setSelectedPosition(position);
                    List<String> adviceList = mMinorCommonAdapter.getData();
                    mMinorTitle = checkTargetObject(adviceList, position);
                    mLiteItemClickListener.itemClick(mMinorCommonAdapter.getCategoryType(), view, mMajorTitle, mMinorTitle);
                    mMinorCommonAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns null for a null or empty list, or for a position outside [0, size). For example,
     * with size 3, position 3 gives null and position 2 gives the third item.
     */
    private <T> T checkTargetObject(List<T> t, int position) {
        if (t != null && t.size() > 0 && position >= 0 && position < t.size()) {
            return t.get(position);
        }

        return null;
    }

    /**
     * For MAJOR_TYPE, the adapter's own category decides whether the minor list shows: category 0
     * shows it and any other category hides it. MINOR_TYPE always shows the minor list. Any other
     * type value changes nothing.
     */
    public void setAdapter(CommonAdapter<String> commonAdapter, int type) {
        if (type == MAJOR_TYPE) {
            if (commonAdapter.getCategoryType() == MAJOR_TYPE) {
                mMinorLv.setVisibility(View.VISIBLE);
            } else {
                mMinorLv.setVisibility(View.GONE);
            }

            mMajorLv.setAdapter(commonAdapter);
            mMajorCommonAdapter = commonAdapter;
        } else if (type == MINOR_TYPE){
            mMinorLv.setAdapter(commonAdapter);
            mMinorLv.setVisibility(View.VISIBLE);
            mMinorCommonAdapter = commonAdapter;
        }
    }

    /**
     * Sends the stored major selection back through the major list's item-click handler. The
     * listener is therefore told again and the minor selection is reset. Nothing happens when
     * there is no adapter or when the selection is -1.
     */
    public void performClick() {
        if (mMajorCommonAdapter != null) {
            int selectedPosition = mMajorCommonAdapter.getSelectedPosition();
            if (selectedPosition >= 0) {
                // A fresh row view is built with getView and a null parent only so that it can be
                // passed as the clicked view.
                mMajorLv.performItemClick(mMajorLv.getAdapter().getView(selectedPosition, null, null), selectedPosition, mMajorLv.getItemIdAtPosition(selectedPosition));
            }
        }
    }

    public void scrollToPosition(int position, int type) {
        if (type == MAJOR_TYPE) {
            mMajorLv.setSelection(position);
        } else if (type == MINOR_TYPE){
            mMinorLv.setSelection(position);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // The content slides down from 264dp above its resting place to that place over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, -DisplayUtil.dip2px(264f), 0f);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        // Returning null gives the popup no exit animation.
        return null;
    }

    /**
     * The whole popup view is the area that dismisses the popup when clicked.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pipe_popup_window_layout);
    }

    /**
     * The view with id linearLayout is the one that the show animation moves.
     */
    @Override
    public View initAnimaView() {
        return findViewById(R.id.linearLayout);
    }
}
