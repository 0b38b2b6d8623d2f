/*
 * Converts a List of FNDiscountDetailsEntity to JSON text for a single column and back, using
 * static methods that each build a fresh Gson. The explicit list TypeToken tells Gson the element
 * type in both directions.
 */
package lib.milvik.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lib.milvik.db.entity.findnearest.FNDiscountDetailsEntity;

public class FNDiscountDetailsTypeConverter {
    @TypeConverter
    public static String discountDetailsToString(List<FNDiscountDetailsEntity> discountList) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<FNDiscountDetailsEntity>>() {}.getType();
        // Passing the type makes the declared element type drive serialization; a null list
        // becomes the text "null".
        return gson.toJson(discountList, type);
    }

    @TypeConverter
    public static List<FNDiscountDetailsEntity> stringToDiscountDetails(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<FNDiscountDetailsEntity>>() {}.getType();
        // Gson returns null here for both a null string and the text "null", so unlike the
        // diagnosis converter a stored null stays null.
        return gson.fromJson(data, type);
    }
}
