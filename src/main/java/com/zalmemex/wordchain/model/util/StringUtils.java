/*
 * Small string helpers that join strings, print null as "NULL", and format a count of seconds as a
 * minutes:seconds clock.
 */
package com.zalmemex.wordchain.model.util;

import java.util.Collection;

public class StringUtils {

    private static final int SECS = 60;

    public static String combine(Collection<String> strings) {
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            builder.append(s);
        }
        return builder.toString();
    }

    public static String toString(Object o) {
        return (o == null) ? "NULL" : o.toString();
    }


    /**
     * Pads minutes and seconds to two digits: 125 gives 2 min 5 sec, so "02:05". Minutes are not
     * capped, so 6000 gives "100:00".
     */
    public static String getFormattedTimeString(int time) {
        int min = time / SECS;
        int sec = time % SECS;

        String secS = (sec < 10) ? ("0" + sec) : ("" + sec);
        secS = String.format("%s:%s", (min < 10) ? ("0" + min) : "" + min, secS);
        return secS;
    }
}
