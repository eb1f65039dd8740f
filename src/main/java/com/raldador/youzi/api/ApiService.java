package com.raldador.youzi.api;

import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.AccountSerial;
import com.raldador.youzi.bean.ActDetail;
import com.raldador.youzi.bean.ActIndex;
import com.raldador.youzi.bean.ActList;
import com.raldador.youzi.bean.ChatDetail;
import com.raldador.youzi.bean.CheckIdCardResult;
import com.raldador.youzi.bean.ChetRoomsIdList;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.bean.ClassifyGameList;
import com.raldador.youzi.bean.CommonDTO;
import com.raldador.youzi.bean.DebrisTaskInfo;
import com.raldador.youzi.bean.ExGoodOrder;
import com.raldador.youzi.bean.ExGoodOrderList;
import com.raldador.youzi.bean.FansAndFollowCount;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.GameClassify;
import com.raldador.youzi.bean.GameForum;
import com.raldador.youzi.bean.HeadImg;
import com.raldador.youzi.bean.Interact;
import com.raldador.youzi.bean.LotteryNoRecord;
import com.raldador.youzi.bean.LuckyRank;
import com.raldador.youzi.bean.MsgList;
import com.raldador.youzi.bean.NormalConfig;
import com.raldador.youzi.bean.PackageIndex;
import com.raldador.youzi.bean.PackageList;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.bean.PlateVideo;
import com.raldador.youzi.bean.PlayerInfo;
import com.raldador.youzi.bean.PlayerList;
import com.raldador.youzi.bean.PostBean;
import com.raldador.youzi.bean.PostDetail;
import com.raldador.youzi.bean.PostMore;
import com.raldador.youzi.bean.RankInfo;
import com.raldador.youzi.bean.ResultOnly;
import com.raldador.youzi.bean.SearchResult;
import com.raldador.youzi.bean.ShoppingInfo;
import com.raldador.youzi.bean.SkipAdCards;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.bean.Topic;
import com.raldador.youzi.bean.UpdateVersion;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.http.result.HttpResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit service for the app's backend; every method only declares a request, and the Retrofit
 * instance built elsewhere supplies the base URL, converters and the RxJava call adapter.
 */
public interface ApiService {

    /**
     * 更新版本检查
     */
    @GET("product/v2/updateVersion/{versionCode}/{subChannel}")
    Observable<HttpResult<UpdateVersion>> getUpdateVersion(
            @Path("versionCode") int versionCode,
            @Path("subChannel") String subChannel);

    /**
     * 文章列表
     */
    @POST("/post/list")
    Observable<HttpResult<GameForum>> getPostList(@Body RequestBody body);

    /**
     * 文章保存
     */
    @POST("/post/save")
    Observable<HttpResult<PostBean>> savePost(@Body RequestBody body);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 文件上传
     */
    @POST("/file/v1/upload")
    Call<HttpResult<String>> uploadFile(
            @Body MultipartBody body,
            @Query("system") String system);

    /**
     * 游戏详情Get接口
     */
    @GET("/product/v1/game/{gameId}/{versionId}")
    Observable<HttpResult<Game.GameDTO>> getGameVersion(@Path("gameId") int gameId, @Path("versionId") int versionId);


    /**
     * 同步发送JSON
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/")
    Call<ResponseBody> postJson(@Body RequestBody str);

    /**
     * 获取头图
     */
    @GET("product/v2/head")
    Observable<HttpResult<List<HeadImg>>> getHeadImages();

    /**
     * 首页推荐版块
     */
    @GET("/product/v2/list/{indexStyle}")
    Observable<HttpResult<List<Plate>>> getIndexPlates(@Path("indexStyle") int indexStyle,
                                                             @Query("subChannel") String subChannel,
                                                             @Query("appFl") String appFl);

    /**
     * 匹配版块
     */
    @GET("/product/v2/gameMatch")
    Observable<HttpResult<List<Plate>>> getGameMatchPlates(@Query("gameId") int gameId,
                                                     @Query("subCategory") int subCategory,
                                                     @Query("subChannel") String subChannel,
                                                     @Query("appFl") String appFl);

    /**
     * 发现列表
     */
    @GET("/product/v2/discoverList/{subChannel}/{pageNumber}/{pageSize}/{seed}")
    Observable<HttpResult<List<PlateVideo>>> getDiscoverPlates(@Path("subChannel") String subChannel,
                                                     @Path("pageNumber") int pageNumber,
                                                     @Path("pageSize") int pageSize,
                                                     @Path("seed") int seed,
                                                     @Query("appFl") String appFl,
                                                     @Query("appName") String appName);

    /**
     * 分类游戏列表
     */
    @GET("/product/v2/classify/{categoryId}/{pageNumber}/{pageSize}")
    Observable<HttpResult<ClassifyGameList>> getClassifyList(@Path("categoryId") int categoryId,
                                                      @Path("pageNumber") int pageNumber,
                                                      @Path("pageSize") int pageSize);

    /**
     * 获取游戏全部分类
     */
    @GET("product/v2/allCategory")
    Observable<HttpResult<List<GameClassify>>> getAllCategories();


    /**
     * 搜索
     */
    @POST("/product/v2/search")
    Observable<HttpResult<SearchResult>> searchProducts(@Body RequestBody body);

    /**
     * 获取新手任务列表
     */
    @POST("task/new/list")
    Observable<HttpResult<TaskInfo>> getNewTaskList(@Body RequestBody body);

    /**
     * 完成新手任务
     */
    @POST("task/new/complete")
    Observable<HttpResult<TaskInfo>> completeNewTask(@Body RequestBody body);

    /**
     * 领取任务
     */
    @POST("task/receive")
    Observable<HttpResult<TaskInfo>> receiveTask(@Body RequestBody body);

    /**
     * 获取渠道游戏列表
     */
    @GET("/product/v2/subChannelList/{subChannel}")
    Observable<HttpResult<Game.GameDTO>> getSubChannelGames(
            @Path("subChannel") String subChannel);

    /**
     * 获取用户详细信息
     */
    @POST("/did/user/detail")
    Observable<HttpResult<PlayerInfo>> getUserDetail(@Body RequestBody body);

    /**
     * 获取推荐用户
     */
    @GET("/fans/recommend")
    Observable<HttpResult<PlayerList>> getRecommendFans();

    /**
     * 搜索推荐
     */
    @GET("/product/v2/search/recommend")
    Observable<HttpResult<List<Plate>>> getSearchRecommend(
            @Query("subChannel") String subChannel);

    /**
     * 关注/取消关注
     */
    @POST("/fans/click")
    Observable<HttpResult<ResultOnly>> clickFans(@Body RequestBody body);

    /**
     * 用户注册/登录接口
     */
    @POST("did/user/login")
    Observable<HttpResult<UserInfo>> loginUser(@Body RequestBody body);

    /**
     * 用户修改个人信息
     */
    @POST("did/user/update")
    Observable<HttpResult<UserInfo>> updateUser(@Body RequestBody body);


    /**
     * 身份证实名校验
     */
    @POST("/nppa/check")
    Observable<HttpResult<CheckIdCardResult>> checkIdCard(@Body RequestBody body);


    /**
     * 查询粉丝及关注数量
     */
    @GET("/fans/info")
    Observable<HttpResult<FansAndFollowCount>> getFansAndFollowCount();

    /**
     * 获取用户粉丝列表
     */
    @POST("/fans/fans/list")
    Observable<HttpResult<PlayerList>> getFansList(@Body RequestBody body);

    /**
     * 获取用户关注列表
     */
    @POST("/fans/follow/list")
    Observable<HttpResult<PlayerList>> getFollowList(@Body RequestBody body);


    /**
     * 获取最近消息列表
     */
    @POST("message/list/lately")
    Observable<HttpResult<MsgList>> getRecentMessages(@Body RequestBody body);

    /**
     * 获取活动详情
     */
    @POST("activity/detail")
    Observable<HttpResult<ActDetail>> getActivityDetail(@Body RequestBody body);

    /**
     * 查询活动列表
     */
    @POST("activity/list")
    Observable<HttpResult<ActList>> getActivityList();

    /**
     * 活动首页
     */
    @POST("activity/index")
    Observable<HttpResult<ActIndex>> getActivityIndex(@Body RequestBody body);

    /**
     * 活动碎片任务
     */
    @POST("activity/piece")
    Observable<HttpResult<DebrisTaskInfo>> getActivityPiece();

    /**
     * 礼包首页概览
     */
    @POST("prize/packageIndex")
    Observable<HttpResult<PackageIndex>> getPackageIndex();

    /**
     * 礼包列表
     */
    @POST("prize/packageList")
    Observable<HttpResult<PackageList>> getPackageList(@Body RequestBody body);

    /**
     * 领取礼包
     */
    @POST("prize/receive")
    Observable<HttpResult<CommonDTO>> receivePrize(@Body RequestBody body);

    /**
     * 兑换商品列表
     */
    @POST("/exchange/good/list")
    Observable<HttpResult<ShoppingInfo>> getExchangeGoodList();

    /**
     * 发起兑换订单
     */
    @POST("/exchange/sendGood")
    Observable<HttpResult<ExGoodOrder>> sendExchangeGood(@Body RequestBody body);

    /**
     * 兑换记录
     */
    @POST("/exchange/order/record")
    Observable<HttpResult<ExGoodOrderList>> getExchangeOrderRecord();

    /**
     * 获取幸运号
     */
    @POST("prize/lotteryNo")
    Observable<HttpResult<LotteryNoRecord.LotteryNo>> getLotteryNo(@Body RequestBody body);

    /**
     * 获取用户历史幸运号记录
     */
    @POST("prize/lotteryNoList")
    Observable<HttpResult<LotteryNoRecord>> getLotteryNoList(@Body RequestBody body);

    /**
     * 排行榜列表
     */
    @POST("/ranking/list")
    Observable<HttpResult<RankInfo>> getRankingList(@Body RequestBody body);

    /**
     * 查询提现账户
     */
    @POST("cash/out/account")
    Observable<HttpResult<Account>> getCashOutAccount();

    /**
     * 提现，返回提现流水
     */
    @POST("cash/out/serial")
    Observable<HttpResult<AccountSerial>> getCashOutSerial(@Body RequestBody body);

    /**
     * 通用配置
     */
    @GET("/product/v2/normalConfig")
    Observable<HttpResult<NormalConfig>> getNormalConfig(@Query("versionCode") int versionCode,
                                                  @Query("subChannel") String subChannel);
    /**
     * 热门话题
     */
    @GET("/product/v2/hotTopic")
    Observable<HttpResult<List<Topic>>> getHotTopics(@Query("gameId") int gameId);

    /**
     * 查询跳过广告卡
     */
    @POST("prize/queryAd")
    Observable<HttpResult<SkipAdCards>> queryAd();

    /**
     * 使用跳过广告卡
     */
    @POST("prize/useAd")
    Observable<HttpResult<SkipAdCards>> useAd(@Body RequestBody body);

    /**
     * 文章点赞
     */
    @POST("/post/up")
    Observable<HttpResult<ResultOnly>> likePost(@Body RequestBody body);

    /**
     * 附加查询文章数据
     */
    @POST("/post/append")
    Observable<HttpResult<PostMore>> appendPost(@Body RequestBody body);

    /**
     * 文章详情
     */
    @POST("/post/detail")
    Observable<HttpResult<PostDetail>> getPostDetail(@Body RequestBody body);

    /**
     * 文章互动
     */
    @POST("/post/interact")
    Observable<HttpResult<Interact>> interactPost(@Body RequestBody body);

    /**
     * 获取聊天室列表
     */
    @POST("chatroom/list")
    Observable<HttpResult<ChetRoomsInfo>> getChatRoomList(@Body RequestBody body);

    /**
     * 获取聊天室消息数据
     */
    @POST("/chatroom/messages")
    Observable<HttpResult<ChatDetail>> getChatMessages(@Body RequestBody body);

    /**
     * 接收聊天室消息
     */
    @POST("/chatroom/receivemessage")
    Observable<HttpResult<ChatDetail>> receiveChatMessage(@Body RequestBody body);

    /**
     * 获取聊天室ID列表
     */
    @GET("chatroom/ids")
    Observable<HttpResult<ChetRoomsIdList>> getChatRoomIds();

    /**
     * 获取幸运榜
     */
    @POST("/chatroom/ranking")
    Observable<HttpResult<LuckyRank>> getChatRoomRanking();
}
