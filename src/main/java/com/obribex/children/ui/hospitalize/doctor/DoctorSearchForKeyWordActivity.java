/*
 * Hosts a DoctorSearchFragment declared in its layout. On finish it replaces the closing
 * transition with no entering animation and view_alpha_out on the closing screen.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.os.Bundle;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class DoctorSearchForKeyWordActivity extends EBBaseActivity {
    DoctorSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search_for_keyword);
        // The result is null if the layout has no fragment with this id, and a fragment of another
        // class makes the cast throw.
        searchFragment = (DoctorSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.mingle.headsUp.R.anim.view_alpha_out);
    }
}
