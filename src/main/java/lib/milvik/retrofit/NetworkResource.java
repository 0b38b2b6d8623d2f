package lib.milvik.retrofit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import lib.milvik.utils.AppExecutors;

import unnamed.MiscHelpers;

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 *
 * <p>
 * It emits the database data while loading, always fetches from the network, saves the
 * network response and then emits the reloaded database data.
 *
 * @param <ResultType> type of the data loaded from the database
 * @param <RequestType> type of the network response
 */
public abstract class NetworkResource<ResultType, RequestType> {
    public final String TAG = NetworkResource.class.getSimpleName();

    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    public CompositeDisposable compositeDisposable;

    /**
     * Must run on the main thread, because setValue and addSource require it. The constructor
     * calls the abstract loadFromDatabase, so fields a subclass sets in its own constructor are
     * still unset when that runs.
     */
    @MainThread
    public NetworkResource() {
        compositeDisposable = new CompositeDisposable();

        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDatabase();

        // The source is removed on its first value so the network fetch starts exactly once. That
        // first value may be null.
        result.addSource(dbSource, data -> {
            result.removeSource(dbSource);
            fetchFromNetwork(dbSource);
        });

    }

    private void fetchFromNetwork(final LiveData<ResultType> localSource) {
        // While the request is in flight, each database change is re-emitted as loading with that
        // cached data.
        result.addSource(localSource, newData -> result.setValue(Resource.loading(newData)));
        Observable<RequestType> resultTypeObservable = createRequest();

        // The request runs on the io scheduler and is observed on the disk IO executor, so
        // saveCallResult writes off the main thread. To cancel it, the owner must clear
        // compositeDisposable.
        compositeDisposable.add(resultTypeObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.getInstance().diskIO()))
                .subscribeWith(new DisposableObserver<RequestType>() {
                    @Override
                    public void onNext(RequestType vResponse) {
                        MiscHelpers.newBuilderWith("------ ").append(vResponse.toString()).toString();
                        // LiveData changes must happen on the main thread, so they are posted. The
                        // removal is only queued and may run after saveCallResult has begun.
                        new Handler(Looper.getMainLooper())
                                .post(() -> result.removeSource(localSource));

                        saveCallResult(vResponse);

                        // A new loadFromDatabase LiveData is attached after each save.
                        new Handler(Looper.getMainLooper())
                                .post(
                                        () -> result.addSource(loadFromDatabase(), newData -> {
                                            // Null data is ignored, so result stays in loading
                                            // until the database holds a value.
                                            if (newData != null) {
                                                MiscHelpers.newBuilderWith("------ vResponse size ").append(vResponse.toString()).toString();
                                                MiscHelpers.newBuilderWith("------ newData size ").append(newData.toString()).toString();
                                                result.setValue(Resource.success(newData));
                                            }
                                        }));
                    }

                    @Override
                    public void onError(Throwable e) {
                        MiscHelpers.newBuilderWith("Error ------ ").append(e.toString()).toString();
                        e.getStackTrace();
                        new Handler(Looper.getMainLooper())
                                .post(() -> {
                                    result.removeSource(localSource);
                                    result.addSource(
                                            localSource, newData -> {
                                                if (e instanceof ConnectException) {
                                                    result.setValue(Resource.networkError(resolveErrorMessage(NetworkResource.this, e), newData));
                                                } else {
                                                    result.setValue(Resource.error(resolveErrorMessage(NetworkResource.this, e), newData));
                                                }
                                            });
                                });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The message currently comes from getCustomErrorMessage, which always returns an empty
     * string.
     */
    public static String resolveErrorMessage(NetworkResource networkResource, Throwable error) {
        return networkResource.getCustomErrorMessage(error);
    }

    private String getCustomErrorMessage(Throwable error) {
        //do custom error message logic here.
        return "";
    }

    @MainThread
    private boolean shouldFetch() {
        return true;
    }

    /**
     * Called to get the observable to the API (from the Server).
     */
    @NonNull
    @MainThread
    public abstract Observable<RequestType> createRequest();

    /**
     * Called to save the result of the API response into the database.
     */
    @WorkerThread
    public abstract void saveCallResult(RequestType item);

    /**
     * Called to get the cached data from the database.
     */
    @NonNull
    @MainThread
    public abstract LiveData<ResultType> loadFromDatabase();

    /**
     * Returns a LiveData object that represents the resource that's implemented
     * in the base class.
     */
    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }
}
