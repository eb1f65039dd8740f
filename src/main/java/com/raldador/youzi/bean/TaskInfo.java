/*
 * Carries the user's task state: task groups, the prizes granted by the latest request, a
 * CommonDTO, a long fl and a flag. Groups nest three levels, TasksBean to TaskItem to TaskVosBean,
 * each entry holding progress, completion and claim flags and two prize lists. Every nested type
 * must implement Serializable, because the Parcel writes the lists and CommonDTO whole through
 * writeSerializable, and a non-serializable addition makes that write throw.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's tasks (task/new/list, task/receive, task/new/complete). TaskManager caches it in
 * MMKV under "TaskInfo3" and posts it on RxBus. It is Parcelable for MMKV; the nested beans travel
 * inside the Parcel as Serializable lists.
 */
public class TaskInfo implements Parcelable {
    /**
     * Task groups; activityType picks the group: 2 sign-in, 3 daily, 4 novice, 5 once, 6 box.
     */
    private ArrayList<TasksBean> tasks;
    /**
     * Prizes just granted by the request that returned this object.
     */
    private ArrayList<OfferPrizeBean> offerPrizes;
    private CommonDTO common;
    private long fl;
    // 首次运行已超过7天
    private boolean after7;

    /**
     * Reads in the same order writeToParcel writes: tasks, offerPrizes, common, fl, after7. The
     * casts are unchecked, and a null written for any of the three serialized values reads back as
     * null.
     */
    @SuppressWarnings("unchecked")
    protected TaskInfo(Parcel in) {
        tasks = (ArrayList<TasksBean>) in.readSerializable();
        offerPrizes = (ArrayList<OfferPrizeBean>) in.readSerializable();
        common = (CommonDTO) in.readSerializable();
        fl = in.readLong();
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        after7 = in.readByte() != 0;
    }

    public ArrayList<TasksBean> getTasks() {
        return tasks;
    }

    public ArrayList<OfferPrizeBean> getOfferPrizes() {
        return offerPrizes;
    }

    public CommonDTO getCommon() {
        return common;
    }

    public long getFl() {
        return fl;
    }

    public boolean isAfter7() {
        return after7;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list fields are declared ArrayList, not List, because writeSerializable takes a
        // Serializable and ArrayList is one while List is not.
        dest.writeSerializable(tasks);
        dest.writeSerializable(offerPrizes);
        dest.writeSerializable(common);
        dest.writeLong(fl);
        dest.writeByte((byte) (after7 ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };

    /**
     * The name taskVos is used at two levels with different element types: here it holds TaskItem,
     * and inside TaskItem it holds TaskVosBean.
     */
    public static class TasksBean implements Serializable {
        private int activityType;
        // 已完成步数
        private int step;
        private int total;
        // 累计登录天数
        private int loginTimes;
        private ArrayList<TaskItem> taskVos;

        public int getActivityType() {
            return activityType;
        }

        public int getStep() {
            return step;
        }

        public int getTotal() {
            return total;
        }

        public int getLoginTimes() {
            return loginTimes;
        }

        public ArrayList<TaskItem> getTaskVos() {
            return taskVos;
        }
    }

    public static class TaskItem implements Serializable {
        private int taskType;
        private String taskName;
        private ArrayList<TaskVosBean> taskVos;

        public int getTaskType() {
            return taskType;
        }

        public String getTaskName() {
            return taskName;
        }

        public ArrayList<TaskVosBean> getTaskVos() {
            return taskVos;
        }
    }

    /**
     * One task entry, whose progress is step measured against number. For type 0 the units differ,
     * so number 5 with step 180 means 180 of 300 seconds are done. prizes and prizesSupp are
     * separate lists for the base and the extra reward, each with its own claimed flag.
     */
    public static class TaskVosBean implements Serializable {
        private int id;
        private String name;
        // 0 时长(step 为秒, number 为分钟), 其余按次数
        private int type;
        private int step;
        private int number;
        private boolean complete;
        // 奖励已领取
        private boolean offer;
        // 追加奖励已领取
        private boolean suppIsComplete;
        private ArrayList<PrizesBean> prizes;
        private ArrayList<PrizesBean> prizesSupp;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getStep() {
            return step;
        }

        public int getNumber() {
            return number;
        }

        public boolean isComplete() {
            return complete;
        }

        public boolean isOffer() {
            return offer;
        }

        public boolean isSuppIsComplete() {
            return suppIsComplete;
        }

        public ArrayList<PrizesBean> getPrizes() {
            return prizes;
        }

        public ArrayList<PrizesBean> getPrizesSupp() {
            return prizesSupp;
        }
    }

    public static class PrizesBean implements Serializable {
        // 奖励数量
        private int parameter;

        public int getParameter() {
            return parameter;
        }
    }

    /**
     * parameter is a boxed Integer, unlike PrizesBean's int, so it may be null and unboxing a null
     * into an int throws NullPointerException.
     */
    public static class OfferPrizeBean implements Serializable {
        private int activityType;
        private int taskType;
        private Integer parameter;

        public int getActivityType() {
            return activityType;
        }

        public int getTaskType() {
            return taskType;
        }

        public Integer getParameter() {
            return parameter;
        }
    }
}
