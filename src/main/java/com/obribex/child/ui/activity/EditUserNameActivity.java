/*
 * A screen holding one EditText from activity_editusername. populateUI assigns the field that
 * bindUI reads, so the two must run in that order.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

public class EditUserNameActivity extends EBBaseActivity {

    EditText edittext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_editusername);
    }

    @Override
    protected void populateUI() {
        edittext = (EditText)findViewById(R.id.edittext);
    }

    @Override
    protected void bindUI() {
        // Moves the cursor to the end of any prefilled text. For example, a four-character name
        // puts it at position 4, and empty text puts it at position 0.
        edittext.setSelection(edittext.getText().toString().length());
    }

    @Override
    protected void bindListener() {

    }
}
