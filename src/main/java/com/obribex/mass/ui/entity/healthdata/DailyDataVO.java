/*
 * Holds one day's recorded health items as separate nullable fields and flattens them into an
 * ordered list for display. getList clears and refills one shared list on each call and skips null
 * items. It passes the caller's Bundle only to the accident summary and medication-state items. It
 * includes the step item only when that item has a non-empty value. Because the same list instance
 * is reused, a list returned earlier changes when getList is called again.
 */
package com.obribex.mass.ui.entity.healthdata;

import android.os.Bundle;
import android.text.TextUtils;

import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.mass.ui.entity.healthdata.daily.AccidentSummary;
import com.obribex.mass.ui.entity.healthdata.daily.BreathExercise;
import com.obribex.mass.ui.entity.healthdata.daily.Digestion;
import com.obribex.mass.ui.entity.healthdata.daily.Excretion;
import com.obribex.mass.ui.entity.healthdata.daily.Feeling;
import com.obribex.mass.ui.entity.healthdata.daily.Incentives;
import com.obribex.mass.ui.entity.healthdata.daily.MedTakestate;
import com.obribex.mass.ui.entity.healthdata.daily.PEFDTO;
import com.obribex.mass.ui.entity.healthdata.daily.Sleep;
import com.obribex.mass.ui.entity.healthdata.daily.Smoke;
import com.obribex.mass.ui.entity.healthdata.daily.Sport;
import com.obribex.mass.ui.entity.healthdata.daily.Step;
import com.obribex.mass.ui.entity.healthdata.daily.SymptomsDay;
import com.obribex.mass.ui.entity.healthdata.daily.SymptomsNight;
import com.obribex.mass.ui.entity.healthdata.daily.WashNose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DailyDataVO implements Serializable {
    public Feeling feeling;
    public AccidentSummary accidentSummary;
    public SymptomsDay symptomsDay;
    public SymptomsNight symptomsNight;
    public PEFDTO pef;
    public MedTakestate medTakestate;
    public Incentives incentives;
    public Smoke smoke;
    public Step step;
    public Sport sport;
    public BreathExercise breathExercise;
    public Sleep sleep;
    public Excretion excretion;
    public WashNose washNose;
    public Digestion digestion;
    /**
     * Reused across getList calls rather than allocated per call; it is not transient, so it is
     * serialized together with the item fields.
     */
    List<BaseHealthData> list = new ArrayList<>();

    /**
     * The order of the calls below fixes the display order. Example: with only feeling and sleep
     * set, the result is [feeling, sleep].
     */
    public List<BaseHealthData> getList(Bundle bundle) {
        list.clear();
        addToList(feeling);
        addToList(accidentSummary, bundle);
        addToList(symptomsDay);
        addToList(symptomsNight);
        addToList(pef);
        addToList(medTakestate, bundle);
        addToList(incentives);
        addToList(smoke);
        // A step item with a null or empty value is left out, whereas the other items only need to
        // be non-null.
        if(step != null && !TextUtils.isEmpty(step.getValue())) {
            addToList(step);
        }
        addToList(sport);
        addToList(breathExercise);
        addToList(sleep);
        addToList(excretion);
        addToList(washNose);
        addToList(digestion);
        return list;
    }

    private void addToList(BaseHealthData model) {
        if (model != null) {
            list.add(model);
        }
    }
    /**
     * Stores the bundle on the item itself, replacing any bundle the item held before.
     */
    private void addToList(BaseHealthData model, Bundle bundle) {
        if (model != null) {
            model.setBundle(bundle);
            list.add(model);
        }
    }
}
