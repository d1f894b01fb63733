/*
 * Holds the schedule response: the doctor or team it concerns, remaining counts, price, type, and
 * the bookable days, each with its time slots. The activity reads the ids and counts to set the
 * use type, the receive type and the button text, and shows each day's and slot's remains in their
 * lists.
 */
package com.obribex.child.ui.activity.appointment;

import java.util.ArrayList;

public class ChooseAppointmentDateModel {
    public String doctorId;
    public String doctorTeamId;
    public String doctorName;
    public String doctorTeamName;
    public int doctorRemainingNum;
    public int doctorTeamRemainingNum;
    public int discountPrice;
    public String descUrl;
    /**
     * A value of 2 makes the activity ask for confirmation before applying.
     */
    public int outpatientType;

    public ArrayList<OnlineAppointmentDaysBean> onlineAppointmentDays;

    public static class OnlineAppointmentDaysBean {
        public String id;
        public String schedulerDate;
        public int quota;
        public int remains;
        public String dayOfWeek;
        /**
         * When this day is the selected one, the activity uses this same list object as its slot
         * list.
         */
        public ArrayList<DetailsBean> details;

        public static class DetailsBean {
            public String id;
            public String timePeriodFrom;
            public String timePeriodTo;
            public String appointmentAddress;
            public int quota;
            public int remains;

        }
    }
}
