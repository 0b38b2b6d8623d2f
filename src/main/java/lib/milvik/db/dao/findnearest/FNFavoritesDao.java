/*
 * Declares Room access to the facility_favorites table: observable reads filtered by language,
 * upserts of one or many favorites, and deletes by id, by name or of all rows.
 */
package lib.milvik.db.dao.findnearest;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lib.milvik.db.entity.findnearest.FNFavoritesEntity;

@Dao
public interface FNFavoritesDao {
    @Query("SELECT * FROM facility_favorites WHERE language = :language")
    public LiveData<List<FNFavoritesEntity>> loadObservableAllFavorites(String language);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FNFavoritesEntity> favorites);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntry(FNFavoritesEntity favorite);

    @Query("DELETE FROM facility_favorites WHERE id = :id")
    void deleteFavoriteById(Long id);

    /**
     * Removes every favorite that shares the given name, not just one.
     */
    @Query("DELETE FROM facility_favorites WHERE name = :name")
    void deleteFavoriteByName(String name);

    @Query("DELETE FROM facility_favorites")
    void nukeTable();
}
