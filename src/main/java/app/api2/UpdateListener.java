package app.api2;

/**
 * 自动更新回调
 */
public interface UpdateListener {
}
