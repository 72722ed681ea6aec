package com.velvania.shopper.util;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Converts between the epoch milliseconds Room stores and Date.
 */
public class TimestampConverter {

    @TypeConverter
    public Date fromTimestamp(Long value) {
        // Null maps to null in both directions, so nullable columns stay null.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
