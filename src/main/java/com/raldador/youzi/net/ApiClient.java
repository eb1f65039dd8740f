package com.raldador.youzi.net;

import com.google.gson.Gson;
import com.raldador.youzi.api.ApiException;
import com.raldador.youzi.api.ApiService;
import com.raldador.youzi.api.DownloadListener;
import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.AccountSerial;
import com.raldador.youzi.bean.ActDetail;
import com.raldador.youzi.bean.ActIndex;
import com.raldador.youzi.bean.ActList;
import com.raldador.youzi.bean.ChatDetail;
import com.raldador.youzi.bean.ChetRoomsIdList;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.bean.ClassifyGameList;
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
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.bean.UpdateVersion;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.http.result.HttpResult;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's one way to its backend. Each method sends one ApiService request, unwraps the
 * HttpResult envelope (a code other than 0 becomes ApiException(code)) and hands the result to the
 * caller's subscriber (a ProgressSubscriber) on the main thread.
 */
public class ApiClient {

    /**
     * Where the backend is served: a host root ending with "/". Read once from the system property
     * "youzi.api.base"; tests and the start command point it at the stand-in on this machine.
     */
    public static String baseUrl = System.getProperty("youzi.api.base", "http://127.0.0.1:8080/");

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final ApiService service;

    private ApiClient() {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HTTP)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * @param backend the backend the caller means: 1 content, 2 log, 3 download, 4 user, 6 chat.
     *                All of them are served under baseUrl, where ApiService's paths tell them
     *                apart (a per-backend path prefix would not hold: Retrofit resolves the
     *                paths that start with "/" against the host, dropping any base path).
     *                Each call builds the client on the current baseUrl.
     */
    public static ApiClient getInstance(int backend) {
        return new ApiClient();
    }

    private static <T> T unwrap(HttpResult<T> result) {
        if (result.getCode() != ApiException.REQUEST_SUCCESS) {
            throw new ApiException(result.getCode());
        }
        return result.getData();
    }

    private static <T> void toSubscribe(Observable<HttpResult<T>> request, Subscriber<T> subscriber) {
        request.map(ApiClient::unwrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A JSON object body from key, value pairs.
     */
    private static RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBody.create(JSON, GSON.toJson(map));
    }

    // ---- 1: content ----

    public void fetchConfig(int versionCode, String subChannel, Subscriber<NormalConfig> subscriber) {
        toSubscribe(service.getNormalConfig(versionCode, subChannel), subscriber);
    }

    public void fetchPlates(int indexStyle, String subChannel, String appFl,
                            Subscriber<List<Plate>> subscriber) {
        toSubscribe(service.getIndexPlates(indexStyle, subChannel, appFl), subscriber);
    }

    public void getGameMatchPlates(int gameId, int subCategory, String subChannel, String appFl,
                                   Subscriber<List<Plate>> subscriber) {
        toSubscribe(service.getGameMatchPlates(gameId, subCategory, subChannel, appFl), subscriber);
    }

    public void getPlateVideos(String subChannel, int pageNumber, int pageSize, int seed, String appFl,
                               String appName, Subscriber<List<PlateVideo>> subscriber) {
        toSubscribe(service.getDiscoverPlates(subChannel, pageNumber, pageSize, seed, appFl, appName),
                subscriber);
    }

    public void searchGames(String keyword, int pageNumber, int pageSize,
                            Subscriber<SearchResult> subscriber) {
        toSubscribe(service.searchProducts(
                body("keyword", keyword, "pageNumber", pageNumber, "pageSize", pageSize)), subscriber);
    }

    public void getHotSearch(String subChannel, Subscriber<List<Plate>> subscriber) {
        toSubscribe(service.getSearchRecommend(subChannel), subscriber);
    }

    public void preGame(String subChannel, Subscriber<Game.GameDTO> subscriber) {
        toSubscribe(service.getSubChannelGames(subChannel), subscriber);
    }

    public void getGameByVersion(int gameId, int versionId, Subscriber<Game.GameDTO> subscriber) {
        toSubscribe(service.getGameVersion(gameId, versionId), subscriber);
    }

    public void getSystemHeadImgs(Subscriber<List<HeadImg>> subscriber) {
        toSubscribe(service.getHeadImages(), subscriber);
    }

    public void getUpdateVersion(int versionCode, String subChannel, Subscriber<UpdateVersion> subscriber) {
        toSubscribe(service.getUpdateVersion(versionCode, subChannel), subscriber);
    }

    public void getCategoryList(Subscriber<List<GameClassify>> subscriber) {
        toSubscribe(service.getAllCategories(), subscriber);
    }

    public void getClassifyList(int categoryId, int pageNumber, int pageSize,
                                Subscriber<ClassifyGameList> subscriber) {
        toSubscribe(service.getClassifyList(categoryId, pageNumber, pageSize), subscriber);
    }

    // ---- 2: log ----

    /**
     * Sends the log payload in the background; its answer is not read.
     */
    public void reportLog(JSONObject log) {
        service.postJson(RequestBody.create(JSON, log.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    // ---- 3: download ----

    /**
     * Saves the file at url to path. The listener hears onStart now, then on the main thread
     * onProgress (each new percentage, when the size is known) and onSuccess(path) or onFail.
     */
    public void download(String url, String path, DownloadListener listener) {
        listener.onStart();
        Observable.<Object>create(emitter -> {
            try {
                Response<ResponseBody> response = service.downloadFile(url).execute();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody file = response.body();
                long total = file.contentLength();
                try (InputStream in = file.byteStream(); OutputStream out = new FileOutputStream(path)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int percent = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            emitter.onNext(percent);
                        }
                    }
                }
                emitter.onNext(path);
                emitter.onCompleted();
            } catch (IOException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (item instanceof Integer) {
                        listener.onProgress((Integer) item);
                    } else {
                        listener.onSuccess((String) item);
                    }
                }, e -> listener.onFail(e.getMessage()));
    }

    // ---- 4: user ----

    /**
     * Visitor login: registers the device on first call and answers the user's profile.
     */
    public void getUserInfo(String subChannel, Subscriber<UserInfo> subscriber) {
        toSubscribe(service.loginUser(body("subChannel", subChannel)), subscriber);
    }

    /**
     * @param json the changed profile fields as a JSON object text, e.g. {"head":"..."}
     */
    public void updateUser(String json, Subscriber<UserInfo> subscriber) {
        toSubscribe(service.updateUser(RequestBody.create(JSON, json)), subscriber);
    }

    public void fetchPlayerInfo(String did, Subscriber<PlayerInfo> subscriber) {
        toSubscribe(service.getUserDetail(body("did", did)), subscriber);
    }

    /**
     * Toggles following the player: follows when not followed, unfollows otherwise.
     */
    public void follow(String did, Subscriber<ResultOnly> subscriber) {
        toSubscribe(service.clickFans(body("did", did)), subscriber);
    }

    public void getFansAndFollowCount(Subscriber<FansAndFollowCount> subscriber) {
        toSubscribe(service.getFansAndFollowCount(), subscriber);
    }

    public void fansList(Subscriber<PlayerList> subscriber) {
        toSubscribe(service.getFansList(body()), subscriber);
    }

    public void getFollowList(Subscriber<PlayerList> subscriber) {
        toSubscribe(service.getFollowList(body()), subscriber);
    }

    public void getUserRecommendList(Subscriber<PlayerList> subscriber) {
        toSubscribe(service.getRecommendFans(), subscriber);
    }

    public void requestMessageList(long maxMessageId, Subscriber<MsgList> subscriber) {
        toSubscribe(service.getRecentMessages(body("maxMessageId", maxMessageId)), subscriber);
    }

    public void getAccount(Subscriber<Account> subscriber) {
        toSubscribe(service.getCashOutAccount(), subscriber);
    }

    /**
     * One page of the coin records; no amount is sent, so nothing is cashed out.
     */
    public void getAccountSerial(int pageNumber, int pageSize, Subscriber<AccountSerial> subscriber) {
        toSubscribe(service.getCashOutSerial(body("pageNumber", pageNumber, "pageSize", pageSize)), subscriber);
    }

    public void getDebrisTaskInfo(Subscriber<DebrisTaskInfo> subscriber) {
        toSubscribe(service.getActivityPiece(), subscriber);
    }

    public void getExchangeOrderRecord(Subscriber<ExGoodOrderList> subscriber) {
        toSubscribe(service.getExchangeOrderRecord(), subscriber);
    }

    /**
     * @param types activity types of the task groups wanted
     * @param force true when the caller skipped its same-day cache
     */
    public void getTasks(List<Integer> types, boolean force, Subscriber<TaskInfo> subscriber) {
        toSubscribe(service.getNewTaskList(body("types", types, "force", force)), subscriber);
    }

    /**
     * Reports progress on a task type (or claims it, taskId -1 meaning the type's current task).
     */
    public void submitTaskProgress(int type, int taskId, long number, int index,
                                   Subscriber<TaskInfo> subscriber) {
        toSubscribe(service.receiveTask(
                body("type", type, "taskId", taskId, "number", number, "index", index)), subscriber);
    }

    /**
     * Claims the prize of a reached task.
     */
    public void submitTaskComplete(int taskId, Subscriber<TaskInfo> subscriber) {
        toSubscribe(service.completeNewTask(body("taskId", taskId)), subscriber);
    }

    public void getActList(Subscriber<ActList> subscriber) {
        toSubscribe(service.getActivityList(), subscriber);
    }

    public void getActDetail(int activityId, Subscriber<ActDetail> subscriber) {
        toSubscribe(service.getActivityDetail(body("activityId", activityId)), subscriber);
    }

    public void requestCurrentActivity(boolean flag, Subscriber<ActIndex> subscriber) {
        toSubscribe(service.getActivityIndex(body("flag", flag)), subscriber);
    }

    public void requestLotteryRecord(Integer activityId, Subscriber<LotteryNoRecord> subscriber) {
        toSubscribe(service.getLotteryNoList(body("activityId", activityId)), subscriber);
    }

    /**
     * Draws a lottery number; sn is the caller's serial for this draw, sent again on a retry.
     */
    public void requestLotteryTicket(Integer activityId, String sn,
                                     Subscriber<LotteryNoRecord.LotteryNo> subscriber) {
        toSubscribe(service.getLotteryNo(body("activityId", activityId, "sn", sn)), subscriber);
    }

    public void packageIndex(Subscriber<PackageIndex> subscriber) {
        toSubscribe(service.getPackageIndex(), subscriber);
    }

    public void packageList(Subscriber<PackageList> subscriber) {
        toSubscribe(service.getPackageList(body()), subscriber);
    }

    public void getShoppingInfo(Subscriber<ShoppingInfo> subscriber) {
        toSubscribe(service.getExchangeGoodList(), subscriber);
    }

    public void exchange(String goodCode, String phone, String userName, String province, String address,
                         String remark, int origin, Subscriber<ExGoodOrder> subscriber) {
        toSubscribe(service.sendExchangeGood(body("goodCode", goodCode, "phone", phone, "userName", userName,
                "province", province, "address", address, "remark", remark, "origin", origin)), subscriber);
    }

    public void getRankingList(int type, int pageNumber, int pageSize, Subscriber<RankInfo> subscriber) {
        toSubscribe(service.getRankingList(
                body("type", type, "pageNumber", pageNumber, "pageSize", pageSize)), subscriber);
    }

    /**
     * A new post; gameId 0 when it belongs to no game. Answers the saved post.
     */
    public void savePost(int gameId, String content, Subscriber<PostBean> subscriber) {
        toSubscribe(service.savePost(body("gameId", gameId, "content", content)), subscriber);
    }

    /**
     * A comment on the post (the same endpoint with postId). Answers the post with its new counts.
     */
    public void commentPost(int postId, String content, Subscriber<PostBean> subscriber) {
        toSubscribe(service.savePost(body("postId", postId, "content", content)), subscriber);
    }

    public void getPostDetail(int postId, Subscriber<PostDetail> subscriber) {
        toSubscribe(service.getPostDetail(body("postId", postId)), subscriber);
    }

    /**
     * The current like and comment counts of the posts asked for.
     */
    public void appendPost(List<Integer> ids, Subscriber<PostMore> subscriber) {
        toSubscribe(service.appendPost(body("ids", ids)), subscriber);
    }

    /**
     * One page of the forum posts; sort 1 newest, 2 most liked, else latest reply first.
     */
    public void getPostList(int sort, int pageNumber, Subscriber<GameForum> subscriber) {
        toSubscribe(service.getPostList(body("sort", sort, "pageNumber", pageNumber)), subscriber);
    }

    public void likePost(int postId, Subscriber<ResultOnly> subscriber) {
        toSubscribe(service.likePost(body("postId", postId)), subscriber);
    }

    public void interactPost(int pageNumber, int pageSize, Subscriber<Interact> subscriber) {
        toSubscribe(service.interactPost(body("pageNumber", pageNumber, "pageSize", pageSize)), subscriber);
    }

    // ---- 6: chat ----

    public void getChetRoomsIdList(Subscriber<ChetRoomsIdList> subscriber) {
        toSubscribe(service.getChatRoomIds(), subscriber);
    }

    /**
     * The chat rooms with their unread counts after the last message id seen in each room.
     */
    public void getChatRoomList(HashMap<Integer, Long> roomsIdMap, Subscriber<ChetRoomsInfo> subscriber) {
        toSubscribe(service.getChatRoomList(body("roomsIdMap", roomsIdMap)), subscriber);
    }

    /**
     * Up to pageSize messages older than messageId (the newest ones when messageId is 0).
     */
    public void getChatMessages(int roomId, long messageId, int pageSize, Subscriber<ChatDetail> subscriber) {
        toSubscribe(service.getChatMessages(body("roomId", roomId, "messageId", messageId, "pageSize", pageSize)),
                subscriber);
    }

    /**
     * Sends text (when not null) as a reply to returnMsgId (when not null) and answers the messages
     * newer than messageId, the sent one included.
     */
    public void receiveChatMessage(int roomId, long messageId, String text, Long returnMsgId,
                                   Subscriber<ChatDetail> subscriber) {
        toSubscribe(service.receiveChatMessage(body("roomId", roomId, "messageId", messageId, "text", text,
                "returnMsgId", returnMsgId)), subscriber);
    }

    public void getChatRoomRanking(Subscriber<LuckyRank> subscriber) {
        toSubscribe(service.getChatRoomRanking(), subscriber);
    }
}
