/*
 * Declares the backend endpoints for Retrofit, grouped as account, feed and collection, episodes,
 * unlocking, purchases, activities and config, rewards, push, discover and campaign attribution.
 * Each method returns a cold Observable of one ApiResponse envelope, so nothing is sent until it
 * is subscribed to. ResultTransformer and ResponseObserver in this package then split the envelope
 * into data and errors. Paths have no leading slash, so they resolve under the path of the
 * configured base URL. GET methods put their arguments in the query string; FormUrlEncoded POST
 * methods send them as a form body, and Retrofit omits a field whose value is null.
 */
package network

import com.cyrira.androidplayer.bean.account.UserInfo
import com.cyrira.androidplayer.bean.act.ActResourceList
import com.cyrira.androidplayer.bean.configure.SdkConfigList
import com.cyrira.androidplayer.bean.discover.QueryDiscoverModuleResult
import com.cyrira.androidplayer.bean.notification.RecommendShortsNotification
import com.cyrira.androidplayer.bean.pay.CoinSkuList
import com.cyrira.androidplayer.bean.pay.GPayCoinPurchaseResult
import com.cyrira.androidplayer.bean.pay.GPayCoinRecoverResponse
import com.cyrira.androidplayer.bean.pay.QueryActBlackFridayCoinSkuResult
import com.cyrira.androidplayer.bean.record.CoinsBonusRecord
import com.cyrira.androidplayer.bean.rewards.CheckInStatus
import com.cyrira.androidplayer.bean.rewards.RewardTaskModule
import com.cyrira.androidplayer.bean.rewards.WatchAdBonusList
import com.cyrira.androidplayer.bean.shorts.BaseEpisode
import com.cyrira.androidplayer.bean.shorts.EpisodeDetail
import com.cyrira.androidplayer.bean.shorts.QueryBatchUnlockEpisodeMethodsResult
import com.cyrira.androidplayer.bean.shorts.QueryEpisodeDetailListResult
import com.cyrira.androidplayer.bean.shorts.QueryEpisodeIdResult
import com.cyrira.androidplayer.bean.shorts.QueryLastWatchEpisodeIdResult
import com.cyrira.androidplayer.bean.shorts.QueryNewUserRecommendShortsResult
import com.cyrira.androidplayer.bean.shorts.QueryNextEpisodeIdResult
import com.cyrira.androidplayer.bean.shorts.QueryUnlockEpisodeMethodsResult
import com.cyrira.androidplayer.bean.shorts.ShortsEpisode
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeByAdResult
import com.cyrira.androidplayer.bean.shorts.UnlockEpisodeByCoinsResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's endpoints. Every reply is an [ApiResponse]; requests carry the account's token in
 * the "token" header once the guest login has given one.
 */
interface ApiService {

    // 账号
    @FormUrlEncoded
    @POST("api/user/guestLogin")
    fun guestLogin(@Field("deviceId") deviceId: String): Observable<ApiResponse<UserInfo>>

    /**
     * Takes no parameters, so which user comes back depends only on the token header the client
     * adds.
     */
    @GET("api/user/info")
    fun getUserInfo(): Observable<ApiResponse<UserInfo>>

    /** Binds the account of a sign-in service ([loginType], LoginSuccessEvent's values) to this account. */
    @FormUrlEncoded
    @POST("api/user/bindAccount")
    fun bindAccount(
        @Field("loginType") loginType: Int,
        @Field("authId") authId: String,
        @Field("authToken") authToken: String
    ): Observable<ApiResponse<UserInfo>>

    // 推荐流与收藏
    @GET("api/feed/episodes")
    fun getForYouEpisodes(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): Observable<ApiResponse<MutableList<ShortsEpisode>>>

    /**
     * Collects a series together with an episode id, while cancelCollect below takes the series id
     * alone.
     */
    @FormUrlEncoded
    @POST("api/shorts/collect")
    fun collect(@Field("shortsId") shortsId: Int, @Field("episodeId") episodeId: Int): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("api/shorts/cancelCollect")
    fun cancelCollect(@Field("shortsId") shortsId: Int): Observable<ApiResponse<Any>>

    /**
     * Paged like getForYouEpisodes with pageNum and pageSize, and returns the same mutable list of
     * ShortsEpisode.
     */
    @GET("api/shorts/collectList")
    fun queryCollectList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ApiResponse<MutableList<ShortsEpisode>>>

    /**
     * Returns the notification type that PlayerNavigator.openRecommend accepts.
     */
    @GET("api/shorts/recommend")
    fun queryRecommendShorts(): Observable<ApiResponse<RecommendShortsNotification>>

    @GET("api/shorts/newUserRecommend")
    fun apiQueryNewUserRecommendShorts(): Observable<ApiResponse<QueryNewUserRecommendShortsResult>>

    // 剧集
    @FormUrlEncoded
    @POST("api/episode/watchHistory")
    fun apiReportWatchHistory(
        @Field("episodeId") episodeId: Int,
        @Field("watchTime") watchTime: Int
    ): Observable<ApiResponse<Any>>

    @GET("api/episode/detail")
    fun queryEpisodeDetail(@Query("episodeId") episodeId: Int): Observable<ApiResponse<BaseEpisode>>

    @GET("api/episode/nextId")
    fun queryNextEpisodeId(@Query("episodeId") episodeId: Int): Observable<ApiResponse<QueryNextEpisodeIdResult>>

    /**
     * episodeNums is a single String query value, so a caller asking for several numbers must join
     * them into one string itself.
     */
    @GET("api/episode/ids")
    fun queryEpisodeIds(
        @Query("shortsId") shortsId: Int,
        @Query("episodeNums") episodeNums: String
    ): Observable<ApiResponse<List<QueryEpisodeIdResult>>>

    @GET("api/episode/lastWatchId")
    fun queryLastWatchEpisodeId(@Query("shortsId") shortsId: Int): Observable<ApiResponse<QueryLastWatchEpisodeIdResult>>

    /**
     * Paged by pageNum and pageSize within the one series given by shortsId.
     */
    @GET("api/episode/list")
    fun queryEpisodeList(
        @Query("shortsId") shortsId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ApiResponse<List<EpisodeDetail>>>

    /**
     * Takes an anchor episode and two sizes as query values; unlike queryEpisodeList it is not
     * paged by page number.
     */
    @GET("api/episode/detailList")
    fun queryEpisodeDetailList(
        @Query("episodeId") episodeId: Int,
        @Query("prevSize") prevSize: Int,
        @Query("nextSize") nextSize: Int
    ): Observable<ApiResponse<QueryEpisodeDetailListResult>>

    // 解锁
    @GET("api/unlock/batchMethods")
    fun queryBatchUnlockEpisodeMethods(
        @Query("shortsId") shortsId: Int,
        @Query("episodeId") episodeId: Int
    ): Observable<ApiResponse<QueryBatchUnlockEpisodeMethodsResult>>

    /**
     * Takes only the series, while queryBatchUnlockEpisodeMethods above also takes an episode.
     */
    @GET("api/unlock/methods")
    fun queryUnlockEpisodeMethods(@Query("shortsId") shortsId: Int): Observable<ApiResponse<QueryUnlockEpisodeMethodsResult>>

    /**
     * The Boolean is sent as the form text true or false.
     */
    @FormUrlEncoded
    @POST("api/unlock/byAd")
    fun unlockEpisodeByAd(
        @Field("episodeId") episodeId: Int,
        @Field("autoUnlockEpisode") autoUnlockEpisode: Boolean
    ): Observable<ApiResponse<UnlockEpisodeByAdResult>>

    /**
     * Same form fields as unlockEpisodeByAd, but the reply is the coins result type.
     */
    @FormUrlEncoded
    @POST("api/unlock/byCoin")
    fun unlockEpisodeByCoin(
        @Field("episodeId") episodeId: Int,
        @Field("autoUnlockEpisode") autoUnlockEpisode: Boolean
    ): Observable<ApiResponse<UnlockEpisodeByCoinsResult>>

    /**
     * The flag's form name here is autoUnlock, not autoUnlockEpisode as in the single-episode
     * calls; a null traceId is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/unlock/batchByCoin")
    fun batchUnlockEpisodeByCoin(
        @Field("episodeId") episodeId: Int,
        @Field("unlockingEpisodes") unlockingEpisodes: Int,
        @Field("autoUnlock") autoUnlock: Boolean,
        @Field("traceId") traceId: String?
    ): Observable<ApiResponse<UnlockEpisodeByCoinsResult>>

    // 充值
    @GET("api/pay/coinSkuList")
    fun getCoinSkuList(): Observable<ApiResponse<CoinSkuList>>

    @GET("api/pay/actBlackFridayCoinSku")
    fun queryActBlackFridayCoinSku(): Observable<ApiResponse<QueryActBlackFridayCoinSkuResult>>

    /**
     * originalJson and signature travel as opaque strings and price as a string, so no number
     * formatting happens here. The three nullable ids are left out when null, while
     * skuDoublePromotion and prizeId are always sent.
     */
    @FormUrlEncoded
    @POST("api/pay/gPayCoinPurchase")
    fun gPayCoinPurchase(
        @Field("skuType") skuType: Int,
        @Field("skuProductId") skuProductId: String,
        @Field("skuModelConfigId") skuModelConfigId: String?,
        @Field("activitySkuConfigId") activitySkuConfigId: String?,
        @Field("skuDoublePromotion") skuDoublePromotion: Boolean,
        @Field("prizeId") prizeId: Int,
        @Field("originalJson") originalJson: String,
        @Field("signature") signature: String,
        @Field("currencyCode") currencyCode: String,
        @Field("price") price: String
    ): Observable<ApiResponse<GPayCoinPurchaseResult>>

    /**
     * Carries the purchase fields of gPayCoinPurchase without activitySkuConfigId and
     * skuDoublePromotion, and adds shortsId, dramaId, unlockingEpisodes and an optional
     * unlockInfo.
     */
    @FormUrlEncoded
    @POST("api/pay/gPayBatchUnlockEpisodeCoinPurchase")
    fun gPayBatchUnlockEpisodeCoinPurchase(
        @Field("skuType") skuType: Int,
        @Field("skuProductId") skuProductId: String,
        @Field("skuModelConfigId") skuModelConfigId: String?,
        @Field("prizeId") prizeId: Int,
        @Field("originalJson") originalJson: String,
        @Field("signature") signature: String,
        @Field("currencyCode") currencyCode: String,
        @Field("price") price: String,
        @Field("shortsId") shortsId: Int,
        @Field("dramaId") dramaId: Int,
        @Field("unlockingEpisodes") unlockingEpisodes: Int,
        @Field("unlockInfo") unlockInfo: String?
    ): Observable<ApiResponse<GPayCoinPurchaseResult>>

    /**
     * recoverList is one string, so any list structure must be encoded by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("api/pay/gPayCoinRecover")
    fun gPayCoinRecover(@Field("recoverList") recoverList: String): Observable<ApiResponse<GPayCoinRecoverResponse>>

    /**
     * Paged by pageNum and pageSize, with a type query value sent alongside them.
     */
    @GET("api/record/coinsBonus")
    fun getCoinsBonusRecords(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): Observable<ApiResponse<List<CoinsBonusRecord>>>

    // 活动与配置
    @GET("api/act/resourceList")
    fun queryActResourceList(): Observable<ApiResponse<ActResourceList>>

    /**
     * A null deviceId leaves the query parameter out, since Retrofit omits null query values.
     */
    @GET("api/sdk/config")
    fun getSdkConfig(@Query("deviceId") deviceId: String?): Observable<ApiResponse<SdkConfigList>>

    /**
     * deviceId is dropped from the form when null; sdkName is always sent.
     */
    @FormUrlEncoded
    @POST("api/sdk/config/update")
    fun updateSdkConfig(@Field("deviceId") deviceId: String?, @Field("sdkName") sdkName: String): Observable<ApiResponse<Any>>

    // 福利
    @GET("api/rewards/checkInStatus")
    fun queryCheckInStatus(): Observable<ApiResponse<CheckInStatus>>

    /**
     * A POST without FormUrlEncoded and without parameters, so it sends an empty body; the user is
     * identified only by the token header.
     */
    @POST("api/rewards/checkIn")
    fun checkIn(): Observable<ApiResponse<CheckInStatus>>

    @GET("api/rewards/tasks")
    fun queryRewardTasks(): Observable<ApiResponse<RewardTaskModule>>

    @GET("api/rewards/adBonuses")
    fun queryWatchAdBonuses(): Observable<ApiResponse<WatchAdBonusList>>

    /**
     * Returns the whole bonus list, the same type as queryWatchAdBonuses, not a single result.
     */
    @FormUrlEncoded
    @POST("api/rewards/adBonus")
    fun creditWatchAdBonus(@Field("index") index: Int): Observable<ApiResponse<WatchAdBonusList>>

    // 推送
    @FormUrlEncoded
    @POST("api/push/reportOpen")
    fun reportPushOpen(@Field("type") type: Int, @Field("pushId") pushId: String?, @Field("pushType") pushType: String?): Observable<ApiResponse<Any>>

    // 发现页
    @GET("api/discover/modules")
    fun getDiscoverModules(): Observable<ApiResponse<QueryDiscoverModuleResult>>

    // 投放归因
    @FormUrlEncoded
    @POST("api/campaign/installInfo")
    fun uploadInstallInfo(
        @Field("installReferrer") installReferrer: String?,
        @Field("clipboard") clipboard: String?,
        @Field("afConversionData") afConversionData: String?
    ): Observable<ApiResponse<Any>>

    /**
     * Unlike uploadInstallInfo, every field here is non-null, so all four are always in the form.
     */
    @FormUrlEncoded
    @POST("api/campaign/info")
    fun uploadCampaignInfo(
        @Field("reopen") reopen: Boolean,
        @Field("requestId") requestId: String,
        @Field("afConversionData") afConversionData: String,
        @Field("installReferrer") installReferrer: String
    ): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("api/campaign/webInfo")
    fun uploadWebInfo(@Field("requestId") requestId: String, @Field("webInfo") webInfo: String): Observable<ApiResponse<Any>>

    /**
     * appInstallTime is a 32-bit Int, so whatever time unit the caller uses must fit that range.
     */
    @FormUrlEncoded
    @POST("api/campaign/metaInstallReferrer")
    fun uploadMetaInstallReferrer(
        @Field("reopen") reopen: Boolean,
        @Field("requestId") requestId: String,
        @Field("referrer") referrer: String,
        @Field("appInstallTime") appInstallTime: Int
    ): Observable<ApiResponse<Any>>
}
