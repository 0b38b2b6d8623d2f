/*
 * Wipes the current user's stored data. On creation the service binds to UtilServices; once a
 * client calls nukeAppData, the Ghana preference file is cleared, UtilServices.nukeAppData runs,
 * the listener is told and the service stops itself. A wipe can be requested before or after the
 * UtilServices binding completes. The wipeData flag and mBound together make clearAppData run at
 * whichever of nukeAppData or onServiceConnected happens second.
 */
package gh.milvik.health.utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import lib.milvik.utils.UtilServices;

/**
 * Service to wipe all data of the current user.
 */

public class DataWiperService extends Service {
    private final String TAG = DataWiperService.class.getSimpleName();
    private DataWipeListener mListener;
    private UtilServices mService;
    private boolean mBound;
    private boolean wipeData = false;
    private final IBinder mBinder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public DataWiperService getService() {
            // Return this instance so clients can call public methods
            return DataWiperService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent mIntent = new Intent(DataWiperService.this, UtilServices.class);
        // BIND_AUTO_CREATE starts UtilServices if needed. mService stays null until
        // onServiceConnected, so clearAppData must not run before then.
        bindService(mIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Defines callbacks for service binding, passed to bindService().
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to UtilServices, cast the IBinder and get the UtilServices instance
            UtilServices.LocalBinder binder = (UtilServices.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // Runs a wipe that was requested through nukeAppData before this connection arrived.
            if(wipeData){
                clearAppData();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };

    private void clearAppData() {
        // Reassigns the shared static GhanaPrefManager.pref to the same file before clearing it,
        // so later GhanaPrefManager reads see the emptied preferences.
        GhanaPrefManager.pref = getSharedPreferences("milvik_bima_ghana_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = GhanaPrefManager.pref.edit();
        editor.clear();
        editor.apply();

        mService.nukeAppData();
        mListener.dataWipeSuccessful();
        stopSelf();
    }

    /**
     * mListener must be set before clearAppData runs, because clearAppData calls it
     * unconditionally.
     */
    public void nukeAppData(DataWipeListener listener){
        mListener = listener;
        wipeData = true;
        if(mBound)
            clearAppData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBound){
            unbindService(serviceConnection);
            mBound = false;
        }
    }

    public interface DataWipeListener{
        void dataWipeSuccessful();
    }
}
