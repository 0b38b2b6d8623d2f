/*
 * Room converters between Date and epoch milliseconds stored as a Long; null maps to null both
 * ways, and 0L maps to the Date for 1970-01-01T00:00:00Z.
 */
package lib.milvik.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
