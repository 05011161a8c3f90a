package app.api2;

/**
 * 标记接口
 */
public interface ApiMarker<T> {

}
