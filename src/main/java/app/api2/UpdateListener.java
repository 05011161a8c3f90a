package app.api2;

/**
 * 自动更新回调
 */
public interface UpdateListener {
    /** 检查结束且无需更新（或检查失败）时回调，带上当前金币数 */
    void onChecked(int limitCoin);
}
