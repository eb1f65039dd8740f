/*
 * Carries one forum post: author id, name and avatar, title, body, creation time, like and comment
 * counts, and whether the current user liked it. Only the two counts and the liked flag have
 * setters, so those are what can change on a post already shown. Parcel reading and writing must
 * keep the same field order and types.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A forum post (/post/save answers one, GameForum lists them). PostActivity hands a new post to
 * MainActivity as a Parcelable extra "postBean"; PostActivity shows one with its counts.
 */
public class PostBean implements Parcelable {
    private int id;
    private String did;
    private String nickName;
    private String head;
    private String title;
    private String content;
    private long createDt;
    private int upCount;
    private int commentCount;
    // 本人已点赞
    private boolean up;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added at a different
     * position in one of the two misaligns every value after it.
     */
    protected PostBean(Parcel in) {
        id = in.readInt();
        did = in.readString();
        nickName = in.readString();
        head = in.readString();
        title = in.readString();
        content = in.readString();
        createDt = in.readLong();
        upCount = in.readInt();
        commentCount = in.readInt();
        up = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(did);
        dest.writeString(nickName);
        dest.writeString(head);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(createDt);
        dest.writeInt(upCount);
        dest.writeInt(commentCount);
        // The boolean travels as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (up ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDt() {
        return createDt;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when rebuilding a PostBean from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<PostBean> CREATOR = new Creator<PostBean>() {
        @Override
        public PostBean createFromParcel(Parcel in) {
            return new PostBean(in);
        }

        @Override
        public PostBean[] newArray(int size) {
            return new PostBean[size];
        }
    };
}
