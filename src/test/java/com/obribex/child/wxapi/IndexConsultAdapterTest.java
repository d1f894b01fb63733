/*
 * Checks that the home list adapter's banner header gets one page per promotion entry in the
 * UserHomeVO set on the adapter. The activity is only built, not set up, and serves as the
 * context. The header holder is created and bound directly, with no RecyclerView layout pass.
 */
package com.obribex.child.wxapi;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.obribex.child.EBApplication;
import com.obribex.child.EBMainActivity;
import com.obribex.child.ui.entity.BannerDTO;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.commons.widget.SwipeEBRecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legacy home's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class IndexConsultAdapterTest {

    @Test
    public void promotionPagesFillTheBanner() {
        EBMainActivity activity = Robolectric.buildActivity(EBMainActivity.class).get();
        IndexConsultAdapter adapter = new IndexConsultAdapter(null, activity, new SwipeEBRecyclerView(activity));
        UserHomeVO home = new UserHomeVO();
        home.promotionPageTopList = Arrays.asList(new BannerDTO(), new BannerDTO());
        // setObject has to come before bindHeader, which fills the banner from the promotion list.
        adapter.setObject(home);

        // createHeader gets a detached FrameLayout as its parent, and the cast expects a
        // BannerViewHolder back.
        IndexConsultAdapter.BannerViewHolder banner = (IndexConsultAdapter.BannerViewHolder) adapter.createHeader(new FrameLayout(activity));
        adapter.bindHeader(banner, 0);

        // Two promotion entries give an adapter count of two, so no extra wrap-around pages are
        // added.
        assertEquals(2, banner.banner.getViewPager().getAdapter().getCount());
    }
}
