package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Recent messages (message/list/lately). MessageListActivity keeps the merged list in MMKV under
 * "msgList", so it is Parcelable; the messages travel inside it as one Serializable list.
 */
public class MsgList implements Parcelable {
    private CommonDTO commonDTO;
    private ArrayList<Msg> list;

    public MsgList() {
    }

    @SuppressWarnings("unchecked")
    protected MsgList(Parcel in) {
        commonDTO = (CommonDTO) in.readSerializable();
        list = (ArrayList<Msg>) in.readSerializable();
    }

    public CommonDTO getCommonDTO() {
        return commonDTO;
    }

    public ArrayList<Msg> getList() {
        return list;
    }

    public void setCommonDTO(CommonDTO commonDTO) {
        this.commonDTO = commonDTO;
    }

    public void setList(ArrayList<Msg> list) {
        this.list = list;
    }

    /**
     * Drops the messages created more than the given number of days ago.
     */
    public void removeOldMsg(int days) {
        if (list == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS;
        Iterator<Msg> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getCreateDt() < oldest) {
                iterator.remove();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(commonDTO);
        dest.writeSerializable(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgList> CREATOR = new Creator<MsgList>() {
        @Override
        public MsgList createFromParcel(Parcel in) {
            return new MsgList(in);
        }

        @Override
        public MsgList[] newArray(int size) {
            return new MsgList[size];
        }
    };

    /**
     * One message; handed to MessageDetailsActivity as the Serializable extra "msg".
     */
    public static class Msg implements Serializable {
        // 0 文本, 1 活动/碎片, 2 跳转链接
        private int type;
        // type 1: 0 活动, 1 碎片
        private int businessType;
        // JSON object with the parameters of the business type
        private String businessParams;
        private String title;
        private String intro;
        private long createDt;
        private boolean read;

        public int getType() {
            return type;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getBusinessParams() {
            return businessParams;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public long getCreateDt() {
            return createDt;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
