/*
 * Extends DoctorDTO with two flags, an int relation type, an end time, a label and a list of
 * ServiceModel entries. setSurplusTimes fills that list from a map of counts by building one model
 * per available entry. The label and inquiry flag are kept in this class's own fields through
 * overriding accessors.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.mass.tools.ServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyDoctorDTO extends DoctorDTO {

    private static final long serialVersionUID = -116138327258731326L;

    boolean openPlus;
    boolean openInquiry;
    int relType;
    String endTime;

    List<ServiceModel> list;
    String drLabel;

    /**
     * These overrides read and write this class's own drLabel field.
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

    @Override
    public boolean isOpenInquiry() {
        return openInquiry;
    }

    @Override
    public void setOpenInquiry(boolean openInquiry) {
        this.openInquiry = openInquiry;
    }

    public void setList(List<ServiceModel> list) {
        this.list = list;
    }

    public List<ServiceModel> getList() {
        return list;
    }

    /**
     * Each call replaces the stored list with a newly built one; it does not merge with the
     * previous list. A null map throws NullPointerException.
     */
    public void setSurplusTimes(Map<String, Object> surplusTimes) {
        List<ServiceModel> serviceModels = new ArrayList<>();
        for (Map.Entry<String, Object> item : surplusTimes.entrySet()) {
            // The cast requires Integer values: any other type throws ClassCastException, and a
            // null value throws NullPointerException on unboxing.
            int value = (Integer) item.getValue();
            // -1 marks a service that is not available
            if (value == -1)
                continue;
           // Each kept entry becomes one model from its key and count, in the map's iteration
           // order; for example {"x":3, "y":-1} yields a single model built from "x" and 3.
           serviceModels.add(ServiceType.buildServiceModel(item.getKey(),value));
        }

        setList(serviceModels);
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRelType() {
        return relType;
    }

    public void setRelType(int relType) {
        this.relType = relType;
    }
}
