/*
 * A bound service that gives same-process clients a direct reference to itself through
 * LocalBinder. It offers preference reads and writes delegated to an injected PrefManager, and a
 * routine that wipes stored app data. Its dependencies are injected in onBind rather than at
 * creation, so prefManager and database stay null until the first bind, and every method that uses
 * them must wait for it.
 */
package lib.milvik.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import lib.milvik.dagger.BaseApplication;
import lib.milvik.db.AppDatabase;

public class UtilServices extends Service {

    public final IBinder mBinder = new LocalBinder();
    @Inject
    public PrefManager prefManager;
    @Inject
    public AppDatabase database;

    public class LocalBinder extends Binder {
        public UtilServices getService() {
            // Return this instance of UtilServices so clients can call public methods
            return UtilServices.this;
        }
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public boolean getBooleanPref(String prefName) {
        return prefManager.getBooleanPref(prefName);
    }

    public int getIntPref(String prefName) {
        return prefManager.getIntPref(prefName);
    }

    public String getStringPref(String prefName) {
        return prefManager.getStringPref(prefName);
    }

    public void nukeAppData() {
        // The work is queued on the disk I/O executor and the method returns at once, with no
        // completion signal, so the table deletions stay off the calling thread.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // clear() uses apply(), so the preference wipe may still be in flight while the
                // tables are being emptied.
                prefManager.clear();
                database.cnDetailsDao().nukeTable();
                database.cnDiagnosisDao().nukeTable();
                database.cnFollowUpDetailsDao().nukeTable();
                database.cnMedicalPrescriptionDao().nukeTable();
                database.cnRequestDetailsDao().nukeTable();
                database.cnDoctorDao().nukeTable();
                database.facilityDao().nukeTable();
                database.facilityTopicDao().nukeTable();
                database.favoritesDao().nukeTable();
                database.hqTopicDao().nukeTable();
                database.hqTopicDetailsDao().nukeTable();
                database.customerProfileDetailsDao().nukeTable();
                database.customerPolicyDetailsDao().nukeTable();
                database.policyDetailsDao().nukeTable();
                database.doctorListDao().nukeTable();
                database.healthNotifficationListDao().nukeTable();
            }
        });
    }

    /**
     * Injection runs on each bind and refills prefManager and database before the binder is
     * returned.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ((BaseApplication) getApplication()).getAppComponent().inject(this);
        return mBinder;
    }

    public void setBooleanPref(String prefName, boolean prefValue) {
        prefManager.setBooleanPref(prefName, prefValue);
    }

    public void setIntPref(String prefName, int prefValue) {
        prefManager.setIntPref(prefName, prefValue);
    }

    public void setStringPref(String prefName, String prefValue) {
        prefManager.setStringPref(prefName, prefValue);
    }
}
