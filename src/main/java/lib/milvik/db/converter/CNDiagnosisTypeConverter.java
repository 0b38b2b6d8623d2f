/*
 * Lets Room store a List of CNDiagnosisEntity in one text column by writing it as JSON with Gson
 * and parsing it back. Room creates an instance because the methods are not static, and both
 * directions share that instance's Gson.
 */
package lib.milvik.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import lib.milvik.db.entity.consultation.CNDiagnosisEntity;

public class CNDiagnosisTypeConverter {

    public Gson gson = new Gson();

    @TypeConverter
    public String cnDiagnosisListToString(List<CNDiagnosisEntity> diagnosis) {
        // A null list is written by Gson as the JSON text "null", not as SQL NULL.
        return gson.toJson(diagnosis);
    }

    @TypeConverter
    public List<CNDiagnosisEntity> stringToCnDiagnosisList(String data) {
        if (data == null) {
            // A SQL NULL column reads as an empty list that cannot be modified, so callers never
            // get null from this path.
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CNDiagnosisEntity objects rather than generic maps.
        Type listType = new TypeToken<List<CNDiagnosisEntity>>() {}.getType();

        return gson.fromJson(data, listType);
    }
}
