/*
 * Single-method callback that receives one value of type T.
 */
package app.api2;

public interface ValueCallback2<T> {

    void accept(T value);
}
