/*
 * Daily entry whose getName returns a fixed Chinese label, whatever name the constructor passes to
 * SymptomAttackBase.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class Dispose extends SymptomAttackBase {
    public Dispose(String name) {
        super(name);
    }

    @Override
    public String getName() {
        return "处置方式";
    }
}
