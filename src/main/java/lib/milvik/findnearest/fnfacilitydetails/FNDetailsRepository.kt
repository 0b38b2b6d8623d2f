/*
 * Keeps the user's favorite facilities in the database and exposes them as a list of Facility
 * objects. initDataService attaches the DAO's observable query for one language to a mediator,
 * converts each stored entity to a Facility on every change, and posts the result.
 * fetchListOfFavorites returns that same mediator. setFavorite and removeFavorite call the DAO
 * directly on the calling thread, so callers run them off the main thread.
 */
package lib.milvik.findnearest.fnfacilitydetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import lib.milvik.db.AppDatabase
import lib.milvik.db.entity.findnearest.FNFavoritesEntity
import lib.milvik.modal.Facility

class FNDetailsRepository(private val mAppDatabase: AppDatabase) {
    private val mObservableListOfFavorites = MediatorLiveData<List<Facility>>()

    fun fetchListOfFavorites(): LiveData<List<Facility>> {
        return mObservableListOfFavorites
    }

    fun initDataService(language: String) {
        // The source is added only while nothing observes the mediator, so once a view is
        // observing, later calls keep the first query, even if they pass a different language.
        if (!mObservableListOfFavorites.hasObservers()) {
            mObservableListOfFavorites.addSource(mAppDatabase.favoritesDao().loadObservableAllFavorites(language))
            { favorites ->
                val result= ArrayList<Facility>()
                // A null emission still posts an empty list, so observers see no favorites rather
                // than getting no update.
                if (favorites!=null){
                    for (f:FNFavoritesEntity in favorites){
                        // Coordinates are copied into the facility
                        val facility = Facility(f.id, f.name, f.healthFacilityTypeId, f.address, f.city)
                        facility.lat = f.lat
                        facility.lng = f.lng
                        facility.createdDate = f.createdDate
                        facility.createdBy = f.createdBy
                        facility.updatedDate = f.updatedDate
                        facility.updatedBy = f.updatedBy
                        facility.description = f.description
                        facility.status = f.status
                        facility.area = f.area
                        facility.workHours = f.workHours
                        facility.contactInfo = f.contactInfo
                        facility.discountPercentage = f.discountPercentage
                        facility.language = f.language
                        result.add(facility)
                    }
                }
                // postValue delivers the list on the main thread, so when several emissions arrive
                // close together only the last one may reach observers.
                mObservableListOfFavorites.postValue(result)
            }
        }
    }

    fun removeFavorite(favorite: Facility) {
        // Deletion goes by id only; the other fields of the passed facility are not used.
        mAppDatabase.favoritesDao().deleteFavoriteById(favorite.id)
    }

    fun setFavorite(favorite: Facility) {
        // lat and lng are written here, so stored rows keep coordinates.
        val entity = FNFavoritesEntity(favorite.id, favorite.name, favorite.healthFacilityTypeId, favorite.address, favorite.city, favorite.lat, favorite.lng)
        entity.createdDate = favorite.createdDate
        entity.createdBy = favorite.createdBy
        entity.updatedDate = favorite.updatedDate
        entity.updatedBy = favorite.updatedBy
        entity.description = favorite.description
        entity.status = favorite.status
        entity.area = favorite.area
        entity.workHours = favorite.workHours
        entity.contactInfo = favorite.contactInfo
        entity.discountPercentage = favorite.discountPercentage
        entity.language = favorite.language
        mAppDatabase.favoritesDao().insertEntry(entity)
    }
}
