/*
 * Pairs a section title with an OtherDrugsItemViewItem that supplies the section's drug rows.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.vo;

import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;

public class OtherDrugsVO {
    public String title;
    public OtherDrugsItemViewItem otherDrugsItem;
}
