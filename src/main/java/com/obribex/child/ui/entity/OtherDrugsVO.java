/*
 * A title plus a list of InstructionVo entries, both held as public fields.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class OtherDrugsVO {

    public String title;
    public List<InstructionVo> instructionList;
}
