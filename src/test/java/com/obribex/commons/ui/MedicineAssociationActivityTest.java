/*
 * Runs MedicineAssociationActivity end to end. It first saves three medicines as JSON through
 * SettingUtil and registers a RingBus observer on the selection key. It then starts the screen in
 * normal mode, types part of a name, and taps the add button on the one row shown. The observer
 * must receive the chosen medicine, and the screen must finish. The typed text matches the start
 * of two names, yet only one row appears, so the child-only entry is expected to be left out of
 * this list.
 */
package com.obribex.commons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.mass.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MedicineAssociationActivityTest {

    /**
     * Waits for the medicine as the medicine screens do (MultiDrugActivity_Ring).
     */
    static class WaitingScreen {
        MedicineCategoryBean received;
    }

    /**
     * Fills only the three fields the screen's filtering and selection rely on in this test.
     */
    private static MedicineCategoryBean medicine(String id, String name, int useObjType) {
        MedicineCategoryBean bean = new MedicineCategoryBean();
        bean.medicineBaseInfoId = id;
        bean.medicineName = name;
        bean.useObjType = useObjType;
        return bean;
    }

    @Test
    public void theMedicineChosenFromTheTypedNameReachesTheWaitingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SettingUtil.init(app);
        // Everyday medicines of the last download; the second is for children only.
        SettingUtil.saveMedicineInfoV27(JSON.toJSONString(Arrays.asList(medicine("1", "布地奈德", -1), medicine("2", "布地奈德混悬液", 1),
                medicine("3", "孟鲁司特", 0))), false);
        final WaitingScreen waiting = new WaitingScreen();
        // The observer is keyed on SELECT_MEDICINE_ASSOCIATION_RING_KEY with MedicineCategoryBean
        // values. Its call stores whatever the screen sends, which is what the final assertion
        // reads.
        RingBus.register(waiting, new RingObserver<WaitingScreen, MedicineCategoryBean>(waiting,
                "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "onReceive") {
            @Override
            public void call(MedicineCategoryBean value) {
                waiting.received = value;
            }
        });

        MedicineAssociationActivity.startActivityForNormal(app, true);
        // Under Robolectric the start is only recorded. The recorded intent is taken and used to
        // build the activity, so the extras that startActivityForNormal set carry over.
        Intent started = shadowOf(app).getNextStartedActivity();
        MedicineAssociationActivity activity = Robolectric.buildActivity(MedicineAssociationActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.search_et)).setText("布地");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.medicine_recycler_view);
        // A RecyclerView binds no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_medicine_btn).performClick();

        // Id 1 is the medicine with useObjType -1, the one row that survived the filter.
        assertEquals("1", waiting.received.medicineBaseInfoId);
        assertTrue(activity.isFinishing());
        // RingBus keeps registrations statically, so the observer is removed before the test ends.
        RingBus.unregister(waiting);
    }
}
