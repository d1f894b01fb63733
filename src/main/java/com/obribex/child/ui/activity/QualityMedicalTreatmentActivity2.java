/*
 * Declares an activity that adds nothing to EBBaseActivity.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.ui.EBBaseActivity;

public class QualityMedicalTreatmentActivity2 extends EBBaseActivity {
}
