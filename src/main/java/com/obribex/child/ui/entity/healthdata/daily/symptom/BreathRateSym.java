/*
 * Daily symptom entry whose getName returns a fixed Chinese label, ignoring the name handed to the
 * SymptomAttackBase constructor.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class BreathRateSym extends SymptomAttackBase {
    public BreathRateSym(String name) {
        super(name);
    }

    @Override
    public String getName() {
        return "情绪化";
    }
}
