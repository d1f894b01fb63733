/*
 * Checks FriendsCircleRVAdapter's member grid with twelve members: the count it reports, the name
 * bound at a position, and the doctor handed to the click listener. Fresco is set up before each
 * test with its native code off so that it can initialize on the JVM that Robolectric runs on.
 */
package com.obribex.child.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.FriendsCircleListInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FriendsCircleRVAdapterTest {

    @Before
    public void setUp() {
        // Test mode keeps SoLoader from loading native libraries, which cannot be loaded on this
        // JVM.
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .experiment().setNativeCodeDisabled(true).build());
    }

    /** The group settings grid: at most ten members, and a tapped doctor reaches the listener. */
    @Test
    public void showsTenMembersAndHandsTheTappedDoctorOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<FriendsCircleListInfo.FriendsCircle> members = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            FriendsCircleListInfo.FriendsCircle member = new FriendsCircleListInfo.FriendsCircle();
            member.name = "医生" + i;
            members.add(member);
        }
        FriendsCircleRVAdapter adapter = new FriendsCircleRVAdapter(members, activity, true, "session-1", 0);
        // A one-element array lets the anonymous listener store the tapped doctor, since it can
        // only capture effectively final locals.
        final FriendsCircleListInfo.FriendsCircle[] tapped = new FriendsCircleListInfo.FriendsCircle[1];
        adapter.setOnDoctorClickListener(new FriendsCircleRVAdapter.OnDoctorClickListener() {
            @Override
            public void onDoctorClick(FriendsCircleListInfo.FriendsCircle doctor) {
                tapped[0] = doctor;
            }
        });
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 5));

        // The holder is created and bound by hand with no layout pass, so position 3 is bound
        // directly.
        RVViewHolder holder = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(holder, 3);
        holder.itemView.findViewById(R.id.header_iv).performClick();

        // Twelve members are passed and ten are counted, so the count is capped at ten.
        assertEquals(10, adapter.getItemCount());
        assertEquals("医生3", ((TextView) holder.itemView.findViewById(R.id.name_tv)).getText().toString());
        // assertSame checks that the listener receives the very member object from the list, not
        // an equal one.
        assertSame(members.get(3), tapped[0]);
    }
}
