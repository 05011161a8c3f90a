package app.ads.callback;

/**
 * 广告操作结果封装类
 * 用于封装广告加载/展示过程中的状态信息和结果数据
 */
public class AdResult {

    /**
     * Fields keep their Java defaults (0, false, null) unless a caller sets them.
     */
    public int status;        // 结果状态码
    public boolean success;   // 是否成功
    public int errorCode;     // 错误码
    public String message;    // 提示信息
    public String detail;     // 详细信息
    // 扩展信息
    public double ecpm;       // eCPM（千次展示收益）
    public boolean ready;     // 广告是否已准备好

    public AdResult() {}

    public AdResult(String message) {}
}
