/*
 * Holds one day's health-record sections and flattens them into an ordered list for display.
 * getList clears and refills one shared list field on every call, so it returns the same list
 * object each time and a later call overwrites what an earlier caller holds. Null sections are
 * left out. pef and dailyAsthmaSymptomList are created empty when missing, so they are always in
 * the result. sport, breathExercise and washNose are added only when non-null and their isShow()
 * returns true. Only accidentSummary and medTakestate receive the Bundle passed to getList.
 */
package com.obribex.child.ui.entity.healthdata;

import android.os.Bundle;

import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.entity.healthdata.daily.AccidentSummary;
import com.obribex.child.ui.entity.healthdata.daily.BreathExercise;
import com.obribex.child.ui.entity.healthdata.daily.DailyAsthmaSymptomListVO;
import com.obribex.child.ui.entity.healthdata.daily.Digestion;
import com.obribex.child.ui.entity.healthdata.daily.Excretion;
import com.obribex.child.ui.entity.healthdata.daily.Feeling;
import com.obribex.child.ui.entity.healthdata.daily.Incentives;
import com.obribex.child.ui.entity.healthdata.daily.MedTakestate;
import com.obribex.child.ui.entity.healthdata.daily.PEFDTO;
import com.obribex.child.ui.entity.healthdata.daily.Sleep;
import com.obribex.child.ui.entity.healthdata.daily.Smoke;
import com.obribex.child.ui.entity.healthdata.daily.Sport;
import com.obribex.child.ui.entity.healthdata.daily.SymptomsDay;
import com.obribex.child.ui.entity.healthdata.daily.SymptomsNight;
import com.obribex.child.ui.entity.healthdata.daily.WashNose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DailyDataVO implements Serializable{
    public AccidentSummary accidentSummary;
    public BreathExercise breathExercise;
    public Digestion digestion;
    public Excretion excretion;
    public Feeling feeling;
    public Incentives incentives;
    public PEFDTO pef;
    public Sleep sleep;
    public Smoke smoke;
    public Sport sport;
    public SymptomsDay symptomsDay;
    public SymptomsNight symptomsNight;
    public WashNose washNose;
    public MedTakestate medTakestate;
    public DailyAsthmaSymptomListVO dailyAsthmaSymptomList;
    /**
     * Shared by getList and both addToList overloads; it is the very list getList returns, not a
     * copy.
     */
    List<BaseHealthData> list=new ArrayList<>();

    public List<BaseHealthData> getList(Bundle bundle){
        // Clearing first keeps repeated calls from stacking duplicate sections; a call with every
        // section null still yields pef and dailyAsthmaSymptomList.
        list.clear();
        addToList(feeling);//感受
        addToList(accidentSummary,bundle);//异常事件
        addToList(symptomsDay);//白天症状
        addToList(symptomsNight);//夜间症状
        // The empty PEFDTO is stored back into the field, so calling getList changes this object
        // and later calls reuse that instance.
        if(pef==null)
            pef=new PEFDTO();
        addToList(pef);
        addToList(medTakestate,bundle);
        if(dailyAsthmaSymptomList==null)
            dailyAsthmaSymptomList=new DailyAsthmaSymptomListVO();
        addToList(dailyAsthmaSymptomList);
        addToList(incentives);//激励
        addToList(smoke);
        // A section that exists but reports isShow() false is left out, the same as a null one.
        if(sport!=null&&sport.isShow())
            addToList(sport);//运动
        if(breathExercise!=null&&breathExercise.isShow())
            addToList(breathExercise);//呼气训练
        addToList(sleep);//睡眠
        addToList(excretion);//大小便
        if(washNose!=null&&washNose.isShow())
            addToList(washNose);//洗鼻
        addToList(digestion);//消化道
        return list;
    }
    /**
     * Adds the section only when it is non-null.
     */
    private void addToList(BaseHealthData baseHealthData){
        if(baseHealthData!=null)
            list.add(baseHealthData);
    }
    /**
     * Sets the bundle on the section before adding it; a null section is skipped and gets no
     * bundle.
     */
    private void addToList(BaseHealthData baseHealthData,Bundle bundle){
        if(baseHealthData!=null){
            baseHealthData.setBundle(bundle);
            list.add(baseHealthData);
        }
    }

}
