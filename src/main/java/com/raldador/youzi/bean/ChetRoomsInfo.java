package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldador.youzi.util.RxBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ChetRoomsInfo implements Parcelable {

    /**
     * unReadNum : 消息数
     * atNum : 被艾特数
     */

    int unReadNum;
    int atNum;

    public int getUnReadNum() {
        return unReadNum;
    }

    public static void calculateUnReadMsgNum(int roomId){
        ChetRoomsInfo chetRoomsInfo = MMKV.defaultMMKV().decodeParcelable("ChetRoomsInfo", ChetRoomsInfo.class);
        if (chetRoomsInfo==null){
            return;
        }
        int total = 0;
        int atNum = 0;
        for (ChatRootsBean chatRootsBean : chetRoomsInfo.chatRoots){
            if (ChetRoomsIdMap.getRoomNotifyState(chatRootsBean.getId())==1 && chatRootsBean.getId()!=roomId){//接收 消息 Notification
                total = total+chatRootsBean.getUnreadMessageCount();
                atNum = atNum + chatRootsBean.getAtMessageCount();
            }else if (ChetRoomsIdMap.getRoomNotifyState(chatRootsBean.getId())==2 && chatRootsBean.getId()!=roomId){//仅@Notification
                total = total+chatRootsBean.getAtMessageCount();
                atNum = atNum + chatRootsBean.getAtMessageCount();
            }else if(chatRootsBean.getId() == roomId){
                chatRootsBean.setUnreadMessageCount(0);
                chatRootsBean.setAtMessageCount(0);
            }
        }
        chetRoomsInfo.unReadNum = total;
        chetRoomsInfo.atNum = atNum;
        RxBus.getInstance().post(chetRoomsInfo);
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getAtNum() {
        return atNum;
    }

    public void setAtNum(int atNum) {
        this.atNum = atNum;
    }

    private List<ChatRootsBean> chatRoots;

    public List<ChatRootsBean> getChatRoots() {
        return chatRoots;
    }

    public void setChatRoots(List<ChatRootsBean> chatRoots) {
        this.chatRoots = chatRoots;
    }


    public static class ChatRootsBean implements Parcelable {

        private boolean shutUp;
        private ChatDetail.MessagesBean lastChatMessage;
        private String icon;

        private int atMessageCount;
        private int unreadMessageCount;
        private long updateDt;
        private String rule;
        private int id;
        private long createDt;
        private String name;
        private ArrayList<ChatDetail.RobotsBean> robots;
        private int roomType;
        private int ranking;
        private String detail;
        private long maxMassageId;
        private List<TagsBean> tags;

        public ChatRootsBean() {
        }

        public long getMaxMassageId() {
            return maxMassageId;
        }

        public void setMaxMassageId(long maxMassageId) {
            this.maxMassageId = maxMassageId;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public boolean isShutUp() {
            return shutUp;
        }

        public void setShutUp(boolean shutUp) {
            this.shutUp = shutUp;
        }

        public ChatDetail.MessagesBean getLastChatMessage() {
            return lastChatMessage;
        }

        public void setLastChatMessage(ChatDetail.MessagesBean lastChatMessage) {
            this.lastChatMessage = lastChatMessage;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }



        public int getAtMessageCount() {
            return atMessageCount;
        }

        public void setAtMessageCount(int atMessageCount) {
            this.atMessageCount = atMessageCount;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }

        public long getUpdateDt() {
            return updateDt;
        }

        public void setUpdateDt(long updateDt) {
            this.updateDt = updateDt;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateDt() {
            return createDt;
        }

        public void setCreateDt(long createDt) {
            this.createDt = createDt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ChatDetail.RobotsBean> getRobots() {
            return robots;
        }

        public void setRobots(ArrayList<ChatDetail.RobotsBean> robots) {
            this.robots = robots;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }




        public static class TagsBean implements Parcelable {
            /**
             * updateDt : 1561617080000
             * icon : hot_tag
             * name : 热门
             * id : 1
             * createDt : 1561617080000
             */

            private long updateDt;
            private String icon;
            private String name;
            private int id;
            private long createDt;

            @Override
            public int describeContents() {
                return 0;
            }

            public long getUpdateDt() {
                return updateDt;
            }

            public void setUpdateDt(long updateDt) {
                this.updateDt = updateDt;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getCreateDt() {
                return createDt;
            }

            public void setCreateDt(long createDt) {
                this.createDt = createDt;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.icon);
                dest.writeString(this.name);
                dest.writeInt(this.id);
                dest.writeLong(this.updateDt);
                dest.writeLong(this.createDt);
            }

            public TagsBean() {
            }

            protected TagsBean(Parcel in) {
                this.icon = in.readString();
                this.name = in.readString();
                this.id = in.readInt();
                this.updateDt = in.readLong();
                this.createDt = in.readLong();
            }

            public static final Parcelable.Creator<TagsBean> CREATOR = new Parcelable.Creator<TagsBean>() {
                @Override
                public TagsBean createFromParcel(Parcel source) {
                    return new TagsBean(source);
                }

                @Override
                public TagsBean[] newArray(int size) {
                    return new TagsBean[size];
                }
            };

            public void readFromParcel(Parcel in) {
                this.icon = in.readString();
                this.name = in.readString();
                this.id = in.readInt();
                this.updateDt = in.readLong();
                this.createDt = in.readLong();
            }

        }

        public static final Creator<ChatRootsBean> CREATOR = new Creator<ChatRootsBean>() {
            @Override
            public ChatRootsBean createFromParcel(Parcel source) {
                return new ChatRootsBean(source);
            }

            @Override
            public ChatRootsBean[] newArray(int size) {
                return new ChatRootsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.shutUp ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.lastChatMessage, flags);
            dest.writeString(this.icon);
            dest.writeString(this.rule);
            dest.writeInt(this.unreadMessageCount);
            dest.writeInt(this.atMessageCount);
            dest.writeLong(this.updateDt);
            dest.writeLong(this.createDt);
            dest.writeLong(this.maxMassageId);
            dest.writeTypedList(this.robots);
            dest.writeInt(this.roomType);
            dest.writeString(this.name);
            dest.writeInt(this.ranking);
            dest.writeString(this.detail);
            dest.writeInt(this.id);
            dest.writeTypedList(this.tags);
        }

        protected ChatRootsBean(Parcel in) {
            this.shutUp = in.readByte() != 0;
            this.lastChatMessage = in.readParcelable(ChatDetail.MessagesBean.class.getClassLoader());
            this.icon = in.readString();
            this.rule = in.readString();
            this.unreadMessageCount = in.readInt();
            this.atMessageCount = in.readInt();
            this.updateDt = in.readLong();
            this.createDt = in.readLong();
            this.maxMassageId = in.readLong();
            this.robots = in.createTypedArrayList(ChatDetail.RobotsBean.CREATOR);
            this.roomType = in.readInt();
            this.name = in.readString();
            this.ranking = in.readInt();
            this.detail = in.readString();
            this.id = in.readInt();
            this.tags = in.createTypedArrayList(ChatRootsBean.TagsBean.CREATOR);
        }

        public void readFromParcel(Parcel in) {
            this.shutUp = in.readByte() != 0;
            this.lastChatMessage = in.readParcelable(ChatDetail.MessagesBean.class.getClassLoader());
            this.icon = in.readString();
            this.rule = in.readString();
            this.unreadMessageCount = in.readInt();
            this.atMessageCount = in.readInt();
            this.updateDt = in.readLong();
            this.createDt = in.readLong();
            this.maxMassageId = in.readLong();
            this.robots = in.createTypedArrayList(ChatDetail.RobotsBean.CREATOR);
            this.roomType = in.readInt();
            this.name = in.readString();
            this.ranking = in.readInt();
            this.detail = in.readString();
            this.id = in.readInt();
            this.tags = in.createTypedArrayList(TagsBean.CREATOR);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unReadNum);
        dest.writeInt(this.atNum);
        dest.writeTypedList(this.chatRoots);
    }

    public ChetRoomsInfo() {
    }

    protected ChetRoomsInfo(Parcel in) {
        this.unReadNum = in.readInt();
        this.atNum = in.readInt();
        this.chatRoots = in.createTypedArrayList(ChatRootsBean.CREATOR);
    }

    public void readFromParcel(Parcel in) {
        this.unReadNum = in.readInt();
        this.atNum = in.readInt();
        this.chatRoots = in.createTypedArrayList(ChatRootsBean.CREATOR);
    }

    public static final Parcelable.Creator<ChetRoomsInfo> CREATOR = new Parcelable.Creator<ChetRoomsInfo>() {
        @Override
        public ChetRoomsInfo createFromParcel(Parcel source) {
            return new ChetRoomsInfo(source);
        }

        @Override
        public ChetRoomsInfo[] newArray(int size) {
            return new ChetRoomsInfo[size];
        }
    };
}
