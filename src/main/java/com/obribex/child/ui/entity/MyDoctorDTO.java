/*
 * Doctor record that extends DoctorDTO with a label, two open flags, an end time, a relation type
 * and a list of ServiceModel entries. setSurplusTimes normally builds the list from a map of
 * per-service counts, and setList can also replace it directly.
 */
package com.obribex.child.ui.entity;

import com.obribex.child.tools.ServiceType;
import com.obribex.commons.entity.response.DoctorDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyDoctorDTO extends DoctorDTO {
    private static final long serialVersionUID = -116138327258731326L;

    String  drLabel;

    /**
     * The override reads the field declared here, so every caller gets this class's value, even
     * one holding the object as a DoctorDTO.
     */
    @Override
    public String getDrLabel() {
        return drLabel;
    }

    @Override
    public void setDrLabel(String drLabel) {
        this.drLabel = drLabel;
    }

    public boolean isOpenPlus() {
        return openPlus;
    }

    public void setOpenPlus(boolean openPlus) {
        this.openPlus = openPlus;
    }

    boolean openPlus;

    @Override
    public boolean isOpenInquiry() {
        return openInquiry;
    }

    @Override
    public void setOpenInquiry(boolean openInquiry) {
        this.openInquiry = openInquiry;
    }

    boolean openInquiry;
    List<ServiceModel>  list;


    public void setList(List<ServiceModel> list) {
        this.list = list;
    }

    public List<ServiceModel> getList() {
        return list;
    }


    // entries with value -1 are services that are not available
    public void setSurplusTimes(Map<String, Object> surplusTimes) {
         List<ServiceModel>  list=new ArrayList<>();
        Set<Map.Entry<String, Object>> entries = surplusTimes.entrySet();

        for(Map.Entry<String, Object> sr:entries){
            // Each value must be an Integer: any other type fails the cast, and null fails
            // unboxing. Example: {x=3, y=-1} yields one model, built from key x and count 3.
            int val=(Integer)sr.getValue();
            if(val!=-1){
                list.add(ServiceType.getModel(sr.getKey(),val));
            }
        }
         // The old list is replaced, not merged. Its order follows the map's iteration order, and
         // an empty map leaves an empty list.
         setList(list);
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    String  endTime;

    public int getRelType() {
        return relType;
    }

    public void setRelType(int relType) {
        this.relType = relType;
    }

    int relType;


}
