/*
 * Pairs a result with a Status so one observed value can carry loading, success or either failure.
 * The factories are the only way to build one, because the constructor is private.
 */
package lib.milvik.retrofit;

import lib.milvik.utils.Status;

/**
 * A value together with the state of the request that produced it: loading, success, error, or
 * no network connection.
 */
public class Resource<T> {

    public final Status status;
    /**
     * Every factory accepts null here, so readers check it whatever the status.
     */
    public final T data;
    /**
     * Null for success and loading. error and networkError carry the text they are given.
     */
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> networkError(String msg, T data) {
        return new Resource<>(Status.NO_INTERNET, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
