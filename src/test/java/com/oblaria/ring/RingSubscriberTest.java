/*
 * Checks that a medicine posted under the association key reaches an open MultiDrugActivity's name
 * label, and that nothing reaches the label after the screen is destroyed.
 */
package com.oblaria.ring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.MultiDrugActivity;
import com.obribex.commons.entity.MedicineCategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RingSubscriberTest {

    /**
     * Posts a medicine with this name, marked isEmpty, under that key. It then idles the main
     * looper so that any delivery runs before the caller asserts.
     */
    private static void postMedicine(String name) {
        MedicineCategoryBean medicine = new MedicineCategoryBean();
        medicine.medicineName = name;
        medicine.isEmpty = true;
        RingSubscriber.registerWithFilter("SELECT_MEDICINE_ASSOCIATION_RING_KEY", medicine);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MultiDrugActivity_Ring: the medicine picked elsewhere reaches the open screen, and none after it closed. */
    @Test
    public void pickedMedicineReachesTheScreenUntilItIsDestroyed() {
        ActivityController<MultiDrugActivity> controller = Robolectric.buildActivity(MultiDrugActivity.class).setup();
        TextView drugName = (TextView) controller.get().findViewById(R.id.drug_name_tv);

        postMedicine("布地奈德");
        assertEquals("布地奈德", drugName.getText().toString());

        controller.pause().stop().destroy();
        postMedicine("孟鲁司特");
        // The label still shows the first name, which shows the destroyed screen received nothing.
        assertEquals("布地奈德", drugName.getText().toString());
    }
}
