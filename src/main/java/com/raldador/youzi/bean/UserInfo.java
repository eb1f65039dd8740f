/*
 * Holds a user's profile fields and derives two display strings from them: a short address and a
 * birth-period label. It is Parcelable, writing and reading its scalar and string fields in one
 * fixed order. The common field is set only through setCommon.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private String nickName;
    private String head;
    private long appfl;
    private String idBirthday;
    private String birthday;
    private int sex;
    private String constellation;
    private String province;
    private String city;
    private String county;
    private String sign;
    private String headFrame;
    private CommonDTO common;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any added field must go in
     * at the same position in both methods.
     */
    protected UserInfo(Parcel in) {
        nickName = in.readString();
        head = in.readString();
        appfl = in.readLong();
        idBirthday = in.readString();
        birthday = in.readString();
        sex = in.readInt();
        constellation = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        sign = in.readString();
        headFrame = in.readString();
    }

    /**
     * Returns null when province is unset. When province equals city the name would repeat, so
     * city plus county is used, and otherwise province plus city. Example: province X, city X and
     * county Y give XY, while province X and city Z give XZ.
     */
    public String getAddress() {
        if (province == null) {
            return null;
        }
        return province.equals(city) ? city + county : province + city;
    }

    public long getAppfl() {
        return appfl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthday2() {
        if (birthday == null) {
            return null;
        }
        // birthday needs at least four characters, because substring runs before the try and a
        // shorter value throws StringIndexOutOfBoundsException instead of reaching the fallback.
        // Characters 2 and 3 are taken, for example 96 from a value starting 1996.
        String b = birthday.substring(2, 4);
        try {
            int k = Integer.parseInt(b);
            // Rounds k to the nearest ten and steps back 5 if that overshot, which floors k to a
            // multiple of five. Example: 96 rounds to 100, which is above 96, giving 95, while 94
            // rounds to 90 and stays 90.
            int m = Math.round(k / 10f) * 10;
            if (m > k) {
                m = m - 5;
            }
            // A two-digit value below 10 gets a leading zero: k of 7 gives 05后 and k of 3 gives
            // 00后.
            return (k < 10 ? "0" : "") + m + "后";
        } catch (Exception e) {
            // Non-numeric characters fall back to the raw two characters with the same suffix.
            return b + "后";
        }
    }

    public String getCity() {
        return city;
    }

    public CommonDTO getCommon() {
        return common;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCounty() {
        return county;
    }

    public String getHead() {
        return head;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public String getIdBirthday() {
        return idBirthday;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProvince() {
        return province;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public void setAppfl(long appfl) {
        this.appfl = appfl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommon(CommonDTO common) {
        this.common = common;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public void setIdBirthday(String idBirthday) {
        this.idBirthday = idBirthday;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(head);
        dest.writeLong(appfl);
        dest.writeString(idBirthday);
        dest.writeString(birthday);
        dest.writeInt(sex);
        dest.writeString(constellation);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(sign);
        dest.writeString(headFrame);
    }

    /**
     * Android finds this public static field by name to rebuild UserInfo objects and typed arrays
     * from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
