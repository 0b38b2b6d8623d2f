/*
 * Declares Room access to the facility table: replace-on-conflict inserts of one or many
 * FNTopicEntity rows, an observable read of all rows, and deletion of every row.
 */
package lib.milvik.db.dao.findnearest;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.findnearest.FNTopicEntity;

@Dao
public interface FNTopicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<FNTopicEntity> users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertEntry(FNTopicEntity task);

    @Query("SELECT * FROM facility")
    LiveData<List<FNTopicEntity>> loadAllFacilityTopics();

    @Query("DELETE FROM facility")
    public void nukeTable();
}
