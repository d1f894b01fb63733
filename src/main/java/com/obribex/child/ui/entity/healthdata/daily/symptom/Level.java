/*
 * Daily symptom entry with a fixed Chinese label that, unlike the other entries here, also
 * overrides getColor to return a color resource id.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

public class Level extends SymptomAttackBase{
    public Level(String name) {
        super(name);
    }


    @Override
    public String getName() {
        return "急性发作";
    }

    @Override
    public int getColor() {
        return R.color.top_bar_color;
    }
}
