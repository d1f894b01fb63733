/*
 * Daily symptom entry whose getName returns a fixed Chinese label, ignoring the constructor's name
 * argument.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class Symptom extends SymptomAttackBase{

    public Symptom(String name) {
        super(name);
    }

    @Override
    public String getName() {
        return "症状";
    }
}
