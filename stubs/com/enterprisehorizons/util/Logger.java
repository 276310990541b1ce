package com.enterprisehorizons.util;

import java.util.logging.Level;

/**
 * Stand-in for the outside library's Logger: a small working replacement that hands each message
 * on to java.util.logging, under the name of the class that logs it.
 */
public class Logger {

    private static java.util.logging.Logger loggerFor(Class<?> source) {
        return java.util.logging.Logger.getLogger(source.getName());
    }

    public static boolean isDebugEnabled(Class<?> source) {
        return loggerFor(source).isLoggable(Level.FINE);
    }

    public static void debug(String message, Class<?> source) {
        loggerFor(source).fine(message);
    }

    public static void info(String message, Class<?> source) {
        loggerFor(source).info(message);
    }

    public static void warn(String message, Class<?> source) {
        loggerFor(source).warning(message);
    }

    public static void error(String message, Class<?> source) {
        loggerFor(source).severe(message);
    }
}
