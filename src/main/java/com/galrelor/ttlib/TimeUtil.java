package com.galrelor.ttlib;

import java.util.Calendar;

public class TimeUtil {

    /**
     * The current hour of the day, 0 to 23.
     */
    public static int getNowHour() {
        // Uses the device's default time zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
