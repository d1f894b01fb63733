/*
 * Shows the phone-number edit layout through setupLayout; initWidgets finds the text field and
 * initEvents then moves its cursor after the existing text.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class EditTelphoneActivity extends EBBaseActivity {	
    EditText editText;  
	@Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setupLayout(R.layout.activity_edittelphone);
    }
	@Override
	protected void initWidgets() {
		editText=(EditText) findViewById(R.id.edittext);

	}

	@Override
	protected void initExtras() {
		
	}
	@Override
	protected void initEvents() {
	
		// Selecting at the text length puts the cursor at the end, e.g. after 11 characters.
		editText.setSelection(editText.getText().toString().length()); 
		
	}
}
