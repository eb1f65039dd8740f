package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * Per-room values keyed by chat-room id, kept in MMKV. MainActivity keeps two of them in step
 * with the server's room ids: "ChetRoomsIdMap" (the last message id seen per room) and
 * "chetRoomsIdMap1" (the notify state per room: 1 all messages, 2 only @ messages, 0 none).
 */
public class ChetRoomsIdMap implements Parcelable {
    private HashMap<Integer, Long> roomsIdMap;

    public ChetRoomsIdMap() {
    }

    @SuppressWarnings("unchecked")
    protected ChetRoomsIdMap(Parcel in) {
        roomsIdMap = (HashMap<Integer, Long>) in.readSerializable();
    }

    /**
     * The stored notify state of a room; 0 when no state is stored for it.
     */
    public static int getRoomNotifyState(int roomId) {
        ChetRoomsIdMap map = MMKV.defaultMMKV().decodeParcelable("chetRoomsIdMap1", ChetRoomsIdMap.class);
        if (map == null || map.roomsIdMap == null || map.roomsIdMap.get(roomId) == null) {
            return 0;
        }
        return map.roomsIdMap.get(roomId).intValue();
    }

    /**
     * The first cached room (MMKV "ChetRoomsInfo") of the given type, or null.
     */
    public static ChetRoomsInfo.ChatRootsBean getRoomInfoByRoomType(int roomType) {
        ChetRoomsInfo info = MMKV.defaultMMKV().decodeParcelable("ChetRoomsInfo", ChetRoomsInfo.class);
        if (info == null || info.getChatRoots() == null) {
            return null;
        }
        for (ChetRoomsInfo.ChatRootsBean room : info.getChatRoots()) {
            if (room != null && room.getRoomType() == roomType) {
                return room;
            }
        }
        return null;
    }

    public HashMap<Integer, Long> getRoomsIdMap() {
        return roomsIdMap;
    }

    public void setRoomsIdMap(HashMap<Integer, Long> roomsIdMap) {
        this.roomsIdMap = roomsIdMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(roomsIdMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChetRoomsIdMap> CREATOR = new Creator<ChetRoomsIdMap>() {
        @Override
        public ChetRoomsIdMap createFromParcel(Parcel in) {
            return new ChetRoomsIdMap(in);
        }

        @Override
        public ChetRoomsIdMap[] newArray(int size) {
            return new ChetRoomsIdMap[size];
        }
    };
}
