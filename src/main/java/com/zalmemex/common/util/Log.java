package com.zalmemex.common.util;

/**
 * Platform-free log: debug lines go to System.out, errors to System.err. Null tags or messages
 * are printed as "null".
 */
public class Log {

    public static void d(String tag, String message) {
        System.out.println("D/" + tag + ": " + message);
    }

    public static void e(String tag, String message) {
        System.err.println("E/" + tag + ": " + message);
    }
}
