/*
 * Receives one request outcome; the subclass's type argument is the target ResponseMapper parses
 * JSON into.
 */
package app.callback;

public abstract class Callback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

}
