/*
 * Daily symptom entry whose getName returns a fixed Chinese label, regardless of the name given to
 * the SymptomAttackBase constructor.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class EmotionSym extends SymptomAttackBase{
    public EmotionSym(String name) {
        super(name);
    }

    @Override
    public String getName() {
        return "情绪化症状";
    }
}
