/*
 * Carries one page of chat-room messages and the room's newest message id, and defines the message
 * and robot types that are parcelled between screens. MessagesBean writes and reads its fields in
 * one fixed order: nested parts go in as Serializable objects and the game as Parcelable.
 * RobotsBean does the same for its three values. The ad flag is the only field with a setter.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Chat-room messages (/chatroom/messages, /chatroom/receivemessage). The screens use its nested
 * types: ChetRoomsInfo parcels a room's last message and its robots, so both are Parcelable; the
 * message's small parts travel inside the Parcel as Serializable objects.
 */
public class ChatDetail {
    // 按 id 从旧到新
    private ArrayList<MessagesBean> messages;
    // 更早的消息已全部取完
    private boolean lastPage;
    // 房间内最新一条消息的 id
    private long maxMessageId;

    /**
     * Returns the list itself, not a copy, so a caller that inserts rows into it changes this
     * object's list.
     */
    public ArrayList<MessagesBean> getMessages() {
        return messages;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public long getMaxMessageId() {
        return maxMessageId;
    }

    public static class MessagesBean implements Parcelable {
        // 插入的广告行, 不来自服务器
        private boolean ad;
        private long id;
        private boolean isRobot;
        // 机器人消息类型: 0 欢迎, 1 游戏视频, 2 卡片奖励, 3 运势
        private Integer robotType;
        private String did;
        private String head;
        private String nickname;
        private long dt;
        private String text;
        // 图片地址, 以"，"分隔
        private String images;
        private ReturnMsgBean returnMsg;
        private Game.GameDTO gameVo;
        private VideoVoBean videoVo;
        private ChatLuckyBean chatLucky;
        private ChatPrizeBean chatPrize;

        public MessagesBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes; a new field must go at the same
         * position in both, or every later field is read from the wrong bytes.
         */
        protected MessagesBean(Parcel in) {
            // Booleans travel as a byte, and any nonzero byte reads back as true.
            ad = in.readByte() != 0;
            id = in.readLong();
            isRobot = in.readByte() != 0;
            // readValue keeps a null robotType as null; reading a plain int would turn a missing
            // type into 0, which is the welcome type.
            robotType = (Integer) in.readValue(Integer.class.getClassLoader());
            did = in.readString();
            head = in.readString();
            nickname = in.readString();
            dt = in.readLong();
            text = in.readString();
            images = in.readString();
            // writeSerializable and readSerializable carry null through, so a message without a
            // reply, video, fortune or prize comes back with that part null.
            returnMsg = (ReturnMsgBean) in.readSerializable();
            // The game uses GameDTO's own Parcelable format, and its class loader lets the reader
            // find GameDTO.CREATOR.
            gameVo = in.readParcelable(Game.GameDTO.class.getClassLoader());
            videoVo = (VideoVoBean) in.readSerializable();
            chatLucky = (ChatLuckyBean) in.readSerializable();
            chatPrize = (ChatPrizeBean) in.readSerializable();
        }

        public boolean isAd() {
            return ad;
        }

        public long getId() {
            return id;
        }

        public boolean isIsRobot() {
            return isRobot;
        }

        public Integer getRobotType() {
            return robotType;
        }

        public String getDid() {
            return did;
        }

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public long getDt() {
            return dt;
        }

        public String getText() {
            return text;
        }

        /**
         * The raw string; for example "u1，u2" holds two addresses, while an ASCII comma does not
         * separate them.
         */
        public String getImages() {
            return images;
        }

        public ReturnMsgBean getReturnMsg() {
            return returnMsg;
        }

        public Game.GameDTO getGameVo() {
            return gameVo;
        }

        public VideoVoBean getVideoVo() {
            return videoVo;
        }

        public ChatLuckyBean getChatLucky() {
            return chatLucky;
        }

        public ChatPrizeBean getChatPrize() {
            return chatPrize;
        }

        /**
         * The only setter, so ad is the one field a caller can change on a built message; it is
         * parcelled like every other field, so a marked row stays marked after unparcelling.
         */
        public void setAd(boolean ad) {
            this.ad = ad;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (ad ? 1 : 0));
            dest.writeLong(id);
            dest.writeByte((byte) (isRobot ? 1 : 0));
            dest.writeValue(robotType);
            dest.writeString(did);
            dest.writeString(head);
            dest.writeString(nickname);
            dest.writeLong(dt);
            dest.writeString(text);
            dest.writeString(images);
            dest.writeSerializable(returnMsg);
            dest.writeParcelable(gameVo, flags);
            dest.writeSerializable(videoVo);
            dest.writeSerializable(chatLucky);
            dest.writeSerializable(chatPrize);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Parcel readers, including readParcelable of an enclosing type, to rebuild a
         * MessagesBean through the Parcel constructor.
         */
        public static final Creator<MessagesBean> CREATOR = new Creator<MessagesBean>() {
            @Override
            public MessagesBean createFromParcel(Parcel in) {
                return new MessagesBean(in);
            }

            @Override
            public MessagesBean[] newArray(int size) {
                return new MessagesBean[size];
            }
        };

        /**
         * The message this one replies to.
         */
        public static class ReturnMsgBean implements Serializable {
            private String nickname;
            private String text;
            private String images;
            private String videos;

            public String getNickname() {
                return nickname;
            }

            public String getText() {
                return text;
            }

            public String getImages() {
                return images;
            }

            public String getVideos() {
                return videos;
            }
        }

        /**
         * Serializable so it can travel in the message Parcel; its GameDTO then goes through Java
         * serialization there, not through GameDTO's Parcelable format.
         */
        public static class VideoVoBean implements Serializable {
            private Game.GameDTO game;
            private String videoPath;

            public Game.GameDTO getGame() {
                return game;
            }

            public String getVideoPath() {
                return videoPath;
            }
        }

        /**
         * Fortune content; all its parts are strings, so color and number are shown as given, with
         * no parsing.
         */
        public static class ChatLuckyBean implements Serializable {
            private String img;
            // 整体运势
            private String base;
            private String color;
            private String number;
            private String story;

            public String getImg() {
                return img;
            }

            public String getBase() {
                return base;
            }

            public String getColor() {
                return color;
            }

            public String getNumber() {
                return number;
            }

            public String getStory() {
                return story;
            }
        }

        /**
         * Serializable like the other nested parts, because writeToParcel stores it with
         * writeSerializable.
         */
        public static class ChatPrizeBean implements Serializable {
            private String name;
            private int number;
            private String bigImage;

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public String getBigImage() {
                return bigImage;
            }
        }
    }

    /**
     * Per-robot interaction settings, parcelled as three values in a fixed order; its only
     * constructor is the Parcel one.
     */
    public static class RobotsBean implements Parcelable {
        // 互动关键词, 空表示活动已关闭
        private String interactKeyword;
        private int interactLimit;
        private int remainCount;

        /**
         * Same order as writeToParcel: keyword, then limit, then remaining count.
         */
        protected RobotsBean(Parcel in) {
            interactKeyword = in.readString();
            interactLimit = in.readInt();
            remainCount = in.readInt();
        }

        public String getInteractKeyword() {
            return interactKeyword;
        }

        public int getInteractLimit() {
            return interactLimit;
        }

        public int getRemainCount() {
            return remainCount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null keyword is written as a null string and read back as null, so the closed
            // state survives the round trip.
            dest.writeString(interactKeyword);
            dest.writeInt(interactLimit);
            dest.writeInt(remainCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RobotsBean> CREATOR = new Creator<RobotsBean>() {
            @Override
            public RobotsBean createFromParcel(Parcel in) {
                return new RobotsBean(in);
            }

            @Override
            public RobotsBean[] newArray(int size) {
                return new RobotsBean[size];
            }
        };
    }
}
