/*
 * Daily symptom entry whose getName returns a fixed Chinese label, whatever name the constructor
 * passes to SymptomAttackBase.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class ActivityLimitSym extends SymptomAttackBase{
    public ActivityLimitSym(String name) {
        super(name);
    }

    @Override
    public String getName() {
        return "行动受限";
    }
}
