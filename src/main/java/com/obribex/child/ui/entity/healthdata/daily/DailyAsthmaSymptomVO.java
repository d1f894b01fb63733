/*
 * Holds one symptom record as raw string fields and turns them into a display list. getList
 * rebuilds the list on each call from seven fields in a fixed order, wrapping each value in its
 * own SymptomAttackBase subclass. addToList keeps only entries whose value is non-empty. The
 * reason field is not read here, because the Reason entry is built from symptomCauseList.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.text.TextUtils;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;
import com.obribex.child.ui.entity.healthdata.daily.symptom.ActivityLimitSym;
import com.obribex.child.ui.entity.healthdata.daily.symptom.BreathRateSym;
import com.obribex.child.ui.entity.healthdata.daily.symptom.Dispose;
import com.obribex.child.ui.entity.healthdata.daily.symptom.EmotionSym;
import com.obribex.child.ui.entity.healthdata.daily.symptom.Level;
import com.obribex.child.ui.entity.healthdata.daily.symptom.Reason;
import com.obribex.child.ui.entity.healthdata.daily.symptom.Symptom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DailyAsthmaSymptomVO implements Serializable {
    public String activityLimitSym;
    public String breathRateSym;
    public String date;
    public String dispose;
    public String emotionSym;
    public String level;
    public String reason;
    public String symptom;
    public String symptomId;
    public String time;
    public String symptomCauseList;
    /**
     * This field is package-private and reassigned by getList. addToList appends to it, so getList
     * must create it before the first add.
     */
    List<SymptomAttackBase> list;

    public List<SymptomAttackBase> getList() {
        // A new list on every call keeps repeated calls from duplicating entries.
        list = new ArrayList<>();
        addToList(new Symptom(symptom));
        addToList(new Level(level));
        addToList(new ActivityLimitSym(activityLimitSym));
        addToList(new BreathRateSym(breathRateSym));
        addToList(new EmotionSym(emotionSym));
        addToList(new Reason(symptomCauseList));
        addToList(new Dispose(dispose));
        return list;
    }

    private void addToList(SymptomAttackBase bean){
        // Skips entries whose value is null or empty. If only symptom and level are set, the list
        // holds two items in that order.
        if (!TextUtils.isEmpty(bean.value)){
            list.add(bean);
        }
    }
}
