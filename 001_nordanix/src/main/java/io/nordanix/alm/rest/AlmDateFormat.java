/*
 * Parses and formats ALM's field texts in fixed patterns with no zone: dates as yyyy-MM-dd,
 * date-times as yyyy-MM-dd HH:mm:ss and times as HH:mm:ss. The formatters are immutable and
 * shared, so any thread may call these methods.
 */
package io.nordanix.alm.rest;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Converts ALM's date, date-time and time field texts to and from java.time values.
 */
public final class AlmDateFormat {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private AlmDateFormat() {
    }

    /**
     * Throws DateTimeParseException where the text does not fit the pattern, for example a date
     * that carries a time part; unlike format, it does not accept null.
     */
    public static LocalDate parseDate(String value) {
        return LocalDate.parse(value, DATE);
    }

    public static LocalDateTime parseDateTime(String value) {
        return LocalDateTime.parse(value, DATE_TIME);
    }

    public static LocalTime parseTime(String value) {
        return LocalTime.parse(value, TIME);
    }

    /**
     * Null gives null, so an unset value passes straight through to a field.
     */
    public static String format(LocalDate value) {
        return value == null ? null : DATE.format(value);
    }

    public static String format(LocalDateTime value) {
        return value == null ? null : DATE_TIME.format(value);
    }

    public static String format(LocalTime value) {
        return value == null ? null : TIME.format(value);
    }
}
