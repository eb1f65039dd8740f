package com.raldador.youzi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raldador.youzi.bean.ChetRoomsIdMap;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * 聊天室未读消息拉取
 * <p>
 * Each start fetches the chat rooms once, sending the last message id seen per room (MMKV
 * "ChetRoomsIdMap"). The answer is kept as MMKV "ChetRoomsInfo" and its unread and @ totals go out
 * on RxBus as a ChetRoomsInfo (ChetRoomsInfo.calculateUnReadMsgNum), which MainActivity shows on
 * the chat tab. MainActivity starts it on resume and stops it on stop.
 */
public class ChetRoomsInfoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchChetRoomsInfo();
        return START_NOT_STICKY;
    }

    private void fetchChetRoomsInfo() {
        ChetRoomsIdMap idMap = MMKV.defaultMMKV().decodeParcelable("ChetRoomsIdMap", ChetRoomsIdMap.class);
        HashMap<Integer, Long> roomsIdMap = idMap == null || idMap.getRoomsIdMap() == null
                ? new HashMap<>() : idMap.getRoomsIdMap();
        ApiClient.getInstance(6).getChatRoomList(roomsIdMap, new ProgressSubscriber<>(this,
                new SubscriberListener<ChetRoomsInfo>() {
                    @Override
                    public void onNext(ChetRoomsInfo chetRoomsInfo) {
                        if (chetRoomsInfo == null) {
                            return;
                        }
                        MMKV.defaultMMKV().encode("ChetRoomsInfo", chetRoomsInfo);
                        // No room is open here, so every room counts.
                        ChetRoomsInfo.calculateUnReadMsgNum(-1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logDebug(this, "fetchChetRoomsInfo onError: " + e.getMessage());
                    }
                }, false, false));
    }
}
