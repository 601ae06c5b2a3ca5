/*
 * An immutable pair of a status and optional data; the three factories differ only in the status
 * they attach, and data may be null in any of them.
 */
package resource;

import status.Status;

/**
 * Data with the state it was got in, as the statistics screen observes it.
 */
public final class Resource<T> {
    public final Status status;
    public final T data;

    public Resource(Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data);
    }

    public static <T> Resource<T> error(T data) {
        return new Resource<>(Status.ERROR, data);
    }
}
