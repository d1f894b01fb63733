/*
 * Pairs a name with its list of medication instruction entries.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class DailyUseVo {
    public String name;
    // 用药说明
    public List<InstructionVo> instructionList;
}
