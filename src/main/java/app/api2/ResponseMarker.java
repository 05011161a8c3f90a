/*
 * Empty marker interface that declares no methods.
 */
package app.api2;

public interface ResponseMarker {

}
