/*
 * Daily entry whose getName returns a fixed Chinese label, whatever name the constructor passes to
 * SymptomAttackBase.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class Reason extends SymptomAttackBase{
    public Reason(String name) {
        super(name);
    }

    @Override
    public String getName() {
        return "原因";
    }
}
