package app.api2;

/**
 * 回调接口
 *
 * @param <T> 返回结果类型
 */
public interface ResultCallback<T> {

    /**
     * @param result  返回的数据
     */
    void onSuccess(T result);

    /**
     * 失败状态回调
     */
    void onError(int code,String message);
}
