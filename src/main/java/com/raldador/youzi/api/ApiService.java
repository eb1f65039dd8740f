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

/**
 * Retrofit service for the app's backend; every method only declares a request, and the Retrofit
 * instance built elsewhere supplies the base URL, converters and the f.b call adapter.
 */
public interface ApiService {

    /**
     * 更新版本检查
     */
    @GET("product/v2/updateVersion/{versionCode}/{subChannel}")
    f.b<HttpResult<UpdateVersion>> getUpdateVersion(
            @Path("versionCode") int versionCode,
            @Path("subChannel") String subChannel);

    /**
     * 文章列表
     */
    @POST("/post/list")
    f.b<HttpResult<GameForum>> getPostList(@Body RequestBody body);

    /**
     * 文章保存
     */
    @POST("/post/save")
    f.b<HttpResult<PostBean>> savePost(@Body RequestBody body);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 文件上传
     */
    @Multipart
    @POST("/file/v1/upload")
    Call<HttpResult<String>> uploadFile(
            @Part("file") MultipartBody body,
            @Query("system") String system);

    /**
     * 游戏详情Get接口
     */
    @GET("/product/v1/game/{gameId}/{versionId}")
    f.b<HttpResult<Game.GameDTO>> getGameVersion(@Path("gameId") int gameId, @Path("versionId") int versionId);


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
    f.b<HttpResult<List<HeadImg>>> getHeadImages();

    /**
     * 首页推荐版块
     */
    @GET("/product/v2/list/{indexStyle}")
    f.b<HttpResult<List<Plate>>> getIndexPlates(@Path("indexStyle") int indexStyle,
                                                             @Query("subChannel") String subChannel,
                                                             @Query("appFl") String appFl);

    /**
     * 匹配版块
     */
    @GET("/product/v2/gameMatch")
    f.b<HttpResult<List<Plate>>> getGameMatchPlates(@Query("gameId") int gameId,
                                                     @Query("subCategory") int subCategory,
                                                     @Query("subChannel") String subChannel,
                                                     @Query("appFl") String appFl);

    /**
     * 发现列表
     */
    @GET("/product/v2/discoverList/{subChannel}/{pageNumber}/{pageSize}/{seed}")
    f.b<HttpResult<List<PlateVideo>>> getDiscoverPlates(@Path("subChannel") String subChannel,
                                                     @Path("pageNumber") int pageNumber,
                                                     @Path("pageSize") int pageSize,
                                                     @Path("seed") int seed,
                                                     @Query("appFl") String appFl,
                                                     @Query("appName") String appName);

    /**
     * 分类游戏列表
     */
    @GET("/product/v2/classify/{categoryId}/{pageNumber}/{pageSize}")
    f.b<HttpResult<ClassifyGameList>> getClassifyList(@Path("categoryId") int categoryId,
                                                      @Path("pageNumber") int pageNumber,
                                                      @Path("pageSize") int pageSize);

    /**
     * 获取游戏全部分类
     */
    @GET("product/v2/allCategory")
    f.b<HttpResult<List<GameClassify>>> getAllCategories();


    /**
     * 搜索
     */
    @POST("/product/v2/search")
    f.b<HttpResult<SearchResult>> searchProducts(@Body RequestBody body);

    /**
     * 获取新手任务列表
     */
    @POST("task/new/list")
    f.b<HttpResult<TaskInfo>> getNewTaskList(@Body RequestBody body);

    /**
     * 完成新手任务
     */
    @POST("task/new/complete")
    f.b<HttpResult<TaskInfo>> completeNewTask(@Body RequestBody body);

    /**
     * 领取任务
     */
    @POST("task/receive")
    f.b<HttpResult<TaskInfo>> receiveTask(@Body RequestBody body);

    /**
     * 获取渠道游戏列表
     */
    @GET("/product/v2/subChannelList/{subChannel}")
    f.b<HttpResult<Game.GameDTO>> getSubChannelGames(
            @Path("subChannel") String subChannel);

    /**
     * 获取用户详细信息
     */
    @POST("/did/user/detail")
    f.b<HttpResult<PlayerInfo>> getUserDetail(@Body RequestBody body);

    /**
     * 获取推荐用户
     */
    @GET("/fans/recommend")
    f.b<HttpResult<PlayerList>> getRecommendFans();

    /**
     * 搜索推荐
     */
    @GET("/product/v2/search/recommend")
    f.b<HttpResult<List<Plate>>> getSearchRecommend(
            @Query("subChannel") String subChannel);

    /**
     * 关注/取消关注
     */
    @POST("/fans/click")
    f.b<HttpResult<ResultOnly>> clickFans(@Body RequestBody body);

    /**
     * 用户注册/登录接口
     */
    @POST("did/user/login")
    f.b<HttpResult<UserInfo>> loginUser(@Body RequestBody body);

    /**
     * 用户修改个人信息
     */
    @POST("did/user/update")
    f.b<HttpResult<UserInfo>> updateUser(@Body RequestBody body);


    /**
     * 身份证实名校验
     */
    @POST("/nppa/check")
    f.b<HttpResult<CheckIdCardResult>> checkIdCard(@Body RequestBody body);


    /**
     * 查询粉丝及关注数量
     */
    @GET("/fans/info")
    f.b<HttpResult<FansAndFollowCount>> getFansAndFollowCount();

    /**
     * 获取用户粉丝列表
     */
    @POST("/fans/fans/list")
    f.b<HttpResult<PlayerList>> getFansList(@Body RequestBody body);

    /**
     * 获取用户关注列表
     */
    @POST("/fans/follow/list")
    f.b<HttpResult<PlayerList>> getFollowList(@Body RequestBody body);


    /**
     * 获取最近消息列表
     */
    @POST("message/list/lately")
    f.b<HttpResult<MsgList>> getRecentMessages(@Body RequestBody body);

    /**
     * 获取活动详情
     */
    @POST("activity/detail")
    f.b<HttpResult<ActDetail>> getActivityDetail(@Body RequestBody body);

    /**
     * 查询活动列表
     */
    @POST("activity/list")
    f.b<HttpResult<ActList>> getActivityList();

    /**
     * 活动首页
     */
    @POST("activity/index")
    f.b<HttpResult<ActIndex>> getActivityIndex(@Body RequestBody body);

    /**
     * 活动碎片任务
     */
    @POST("activity/piece")
    f.b<HttpResult<DebrisTaskInfo>> getActivityPiece();

    /**
     * 礼包首页概览
     */
    @POST("prize/packageIndex")
    f.b<HttpResult<PackageIndex>> getPackageIndex();

    /**
     * 礼包列表
     */
    @POST("prize/packageList")
    f.b<HttpResult<PackageList>> getPackageList(@Body RequestBody body);

    /**
     * 领取礼包
     */
    @POST("prize/receive")
    f.b<HttpResult<CommonDTO>> receivePrize(@Body RequestBody body);

    /**
     * 兑换商品列表
     */
    @POST("/exchange/good/list")
    f.b<HttpResult<ShoppingInfo>> getExchangeGoodList();

    /**
     * 发起兑换订单
     */
    @POST("/exchange/sendGood")
    f.b<HttpResult<ExGoodOrder>> sendExchangeGood(@Body RequestBody body);

    /**
     * 兑换记录
     */
    @POST("/exchange/order/record")
    f.b<HttpResult<ExGoodOrderList>> getExchangeOrderRecord();

    /**
     * 获取幸运号
     */
    @POST("prize/lotteryNo")
    f.b<HttpResult<LotteryNoRecord.LotteryNo>> getLotteryNo(@Body RequestBody body);

    /**
     * 获取用户历史幸运号记录
     */
    @POST("prize/lotteryNoList")
    f.b<HttpResult<LotteryNoRecord>> getLotteryNoList(@Body RequestBody body);

    /**
     * 排行榜列表
     */
    @POST("/ranking/list")
    f.b<HttpResult<RankInfo>> getRankingList(@Body RequestBody body);

    /**
     * 查询提现账户
     */
    @POST("cash/out/account")
    f.b<HttpResult<Account>> getCashOutAccount();

    /**
     * 提现，返回提现流水
     */
    @POST("cash/out/serial")
    f.b<HttpResult<AccountSerial>> getCashOutSerial(@Body RequestBody body);

    /**
     * 通用配置
     */
    @GET("/product/v2/normalConfig")
    f.b<HttpResult<NormalConfig>> getNormalConfig(@Query("versionCode") int versionCode,
                                                  @Query("subChannel") String subChannel);
    /**
     * 热门话题
     */
    @GET("/product/v2/hotTopic")
    f.b<HttpResult<List<Topic>>> getHotTopics(@Query("gameId") int gameId);

    /**
     * 查询跳过广告卡
     */
    @POST("prize/queryAd")
    f.b<HttpResult<SkipAdCards>> queryAd();

    /**
     * 使用跳过广告卡
     */
    @POST("prize/useAd")
    f.b<HttpResult<SkipAdCards>> useAd(@Body RequestBody body);

    /**
     * 文章点赞
     */
    @POST("/post/up")
    f.b<HttpResult<ResultOnly>> likePost(@Body RequestBody body);

    /**
     * 附加查询文章数据
     */
    @POST("/post/append")
    f.b<HttpResult<PostMore>> appendPost(@Body RequestBody body);

    /**
     * 文章详情
     */
    @POST("/post/detail")
    f.b<HttpResult<PostDetail>> getPostDetail(@Body RequestBody body);

    /**
     * 文章互动
     */
    @POST("/post/interact")
    f.b<HttpResult<Interact>> interactPost(@Body RequestBody body);

    /**
     * 获取聊天室列表
     */
    @POST("chatroom/list")
    f.b<HttpResult<ChetRoomsInfo>> getChatRoomList(@Body RequestBody body);

    /**
     * 获取聊天室消息数据
     */
    @POST("/chatroom/messages")
    f.b<HttpResult<ChatDetail>> getChatMessages(@Body RequestBody body);

    /**
     * 接收聊天室消息
     */
    @POST("/chatroom/receivemessage")
    f.b<HttpResult<ChatDetail>> receiveChatMessage(@Body RequestBody body);

    /**
     * 获取聊天室ID列表
     */
    @GET("chatroom/ids")
    f.b<HttpResult<ChetRoomsIdList>> getChatRoomIds();

    /**
     * 获取幸运榜
     */
    @POST("/chatroom/ranking")
    f.b<HttpResult<LuckyRank>> getChatRoomRanking();
}
