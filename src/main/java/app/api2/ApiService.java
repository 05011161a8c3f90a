/*
 * Declares the Retrofit endpoints the app calls, each path resolved against the client's base URL.
 * Almost every call returns an RxJava Observable of BaseBean wrapping the typed payload, for
 * callers to subscribe to with an observer such as BaseObserver; only fetchLogs returns a plain
 * Call. Methods that send @Field or @FieldMap values carry @FormUrlEncoded, which Retrofit
 * requires for form fields, or it rejects the method when it is used.
 */
package app.api2;

import com.google.gson.JsonObject;
import com.melvolio.song.bean.AppConfig;
import com.melvolio.song.bean.BaseBean;
import com.melvolio.song.bean.IndexConfig;
import com.melvolio.song.bean.InviteIncomeBean;
import com.melvolio.song.bean.InviteUsersBean;
import com.melvolio.song.bean.RewardCoin;
import com.melvolio.song.bean.SharePageBean;
import com.melvolio.song.bean.Tips;
import com.melvolio.song.bean.Update;
import com.melvolio.song.bean.UserInfo;
import com.melvolio.song.bean.WXBind;
import com.melvolio.song.bean.WithdrawIndex;
import com.melvolio.song.bean.WithdrawRecord;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    // 获取配置
    @POST("user/get_config")
    Observable<BaseBean<AppConfig>> getConfig();

    // 用户登陆
    @POST("user/login")
    Observable<BaseBean<UserInfo>> login();

    // 上报
    @FormUrlEncoded
    @POST("coin_video/report")
    Observable<BaseBean<JSONObject>> report(
            @FieldMap Map<String, Object> map);


    // 好友分享-----------------------------------------------------------------------------------

    // 绑定邀请码
    @FormUrlEncoded
    @POST("share/bind_share")
    Observable<BaseBean<JsonObject>> bindShare(
            @Field("share_code") String shareCode);

    // 分享页数据
    @POST("share/index_new")
    Observable<BaseBean<SharePageBean>> shareIndex();


    // 分享收益详情
    @FormUrlEncoded
    @POST("share/revenue_detail")
    Observable<BaseBean<InviteIncomeBean>> revenueDetail(
            @Field("keyword") String keyword);


    // 徒弟详情
    @FormUrlEncoded
    @POST("share/prentice_detail")
    Observable<BaseBean<InviteUsersBean>> prenticeDetail(
            @Field("keyword") String keyword);

    // 猜歌游戏-----------------------------------------------------------------------------------
    @POST("guess_song/index")
    Observable<BaseBean<IndexConfig>> guessSongIndex();

    /**
     * Takes no parameters; UpdateManager.checkUpdate treats a non-empty download URL in the
     * returned Update as a pending update.
     */
    @POST("user/version_compare")
    Observable<BaseBean<Update>> checkVersion();

    /**
     * Java parameter names differ from the wire names: coin is sent as apply_amount and data_type
     * as data_type.
     */
    @FormUrlEncoded
    @POST("money/with_draw_coupon")
    Observable<BaseBean<JsonObject>> withdrawCoupon(
            @Field("apply_amount") String coin,
            @Field("data_type") String data_type
    );

    /**
     * Sends a single position string as a form field chosen by the caller.
     */
    @FormUrlEncoded
    @POST("statistics/report_visit")
    Observable<BaseBean<JSONObject>> reportVisit(
            @Field("position") String position);




    /**
     * The three strings go out as the form fields auth_info, rs and source.
     */
    @FormUrlEncoded
    @POST("user/bind_weixinpay_nonephone")
    Observable<BaseBean<WXBind>> bindWeixinPay(
            @Field("auth_info") String auth_info,
            @Field("rs") String rs,
            @Field("source") String source
    );

    /**
     * Each map entry becomes one form field, so callers choose the field names; unlike report,
     * values must already be strings.
     */
    @FormUrlEncoded
    @POST("coin_video/report_conversion_app")
    Observable<BaseBean<JSONObject>> reportConversionApp(
            @FieldMap Map<String, String> map);

    /**
     * Annotation order has no effect in Retrofit; content and opinion are posted as form fields
     * like the other form methods.
     */
    @POST("user/feedback")
    @FormUrlEncoded
    Observable<BaseBean<JSONObject>> feedback(
            @Field("content") String content,
            @Field("opinion") String opinion
    );


    @FormUrlEncoded
    @POST("coin_video/report_media_ad")
    Observable<BaseBean<JSONObject>> reportMediaAd(
            @Field("ad_data") String ad_data
    );

    /**
     * A GET with query parameters instead of form fields; the Void body is discarded, and nothing
     * is sent until the caller executes or enqueues the Call.
     */
    @GET("qhbupadlogs.json")
    Call<Void> fetchLogs(
            @Query("data") String data,
            @Query("timestamp") String timestamp
    );

    @FormUrlEncoded
    @POST("coin_video/with_draw_coin")
    Observable<BaseBean<WithdrawIndex>> withDrawCoin(@Field("rs") String rs, @Field("money_id") String money_id);


    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("coin_video/withdrawals_record")
    Observable<BaseBean<WithdrawRecord>> withdrawalsRecord(@Field("data_type") String data_type);

    /**
     * Posts the map as form fields and parses the reply as IndexConfig, the same payload type
     * guessSongIndex returns.
     */
    @FormUrlEncoded
    @POST("coin_video/report_risk_ad")
    Observable<BaseBean<IndexConfig>> reportRiskAd(
            @FieldMap Map<String, String> map
    );

    /**
     * 转化提示上报
     */
    @FormUrlEncoded
    @POST("coin_video/report_conversion_tip")
    Observable<BaseBean<Tips>> reportConversionTip(@FieldMap Map<String, String> map);

    /**
     * 转化信息上报
     */
    @FormUrlEncoded
    @POST("coin_video/report_conversion_info")
    Observable<BaseBean<JSONObject>> reportConversionInfo(@FieldMap Map<String, String> map);

    /**
     * Form fields come straight from the map; the reply is parsed as RewardCoin.
     */
    @FormUrlEncoded
    @POST("coin_video/receive_coin")
    Observable<BaseBean<RewardCoin>> receiveCoin(
            @FieldMap Map<String, String> map);

    /**
     * The permissions parameter is sent under the field name title, not permissions.
     */
    @FormUrlEncoded
    @POST("user/report_risk_permissions")
    Observable<BaseBean<JSONObject>> reportRiskPermissions(
            @Field("game_version") String game_version,
            @Field("title") String permissions,
            @Field("describe") String describe);


    /**
     * Sends the game version and one packages string whose format is left to the caller.
     */
    @FormUrlEncoded
    @POST("user/report_package")
    Observable<BaseBean<JSONObject>> reportPackage(
            @Field("game_version") String game_version,
            @Field("packages") String packages);
}
