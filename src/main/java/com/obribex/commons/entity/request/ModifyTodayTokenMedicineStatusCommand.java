package com.obribex.commons.entity.request;

/**
 * Marks today's taking of a planned medicine as taken or not.
 */
public class ModifyTodayTokenMedicineStatusCommand {

    public String planId;
    public boolean token;
}
