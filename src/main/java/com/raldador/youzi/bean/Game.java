/*
 * Wraps one GameDTO together with how a plate entry shows it: label, style type, an Ad for ad
 * slots, highlight and recent play time. Entries are identified by gameId alone, so two Game
 * objects with the same id are equal whatever their presentation, and lookups treat them as one.
 * GameDTO is both Serializable and Parcelable, so the same game can go into an Intent extra, a
 * Java-serialized list, or another bean's Parcel.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A game as a plate or list shows it: the game itself (GameDTO) plus how this entry presents it.
 * Serializable, because MyApplication saves the recent-played list with ObjectOutputStream.
 */
public class Game implements Serializable {
    /**
     * The key for equals and hashCode; an entry built by hand without setGameId keeps 0, so all
     * such entries count as the same game.
     */
    private int gameId;
    private GameDTO game;
    // 角标: 0 无, 1-3 角标样式
    private int label;
    // 3 广告位
    private int styleType;
    /**
     * Ad implements Serializable, which Game's own serialization requires.
     */
    private Ad ad;
    // 1 高亮
    private int highLight;
    // 最近游玩时长, 秒
    private long recentPlayTime;

    public int getGameId() {
        return gameId;
    }

    public GameDTO getGame() {
        return game;
    }

    public int getLabel() {
        return label;
    }

    public int getStyleType() {
        return styleType;
    }

    public Ad getAd() {
        return ad;
    }

    public int getHighLight() {
        return highLight;
    }

    /**
     * Seconds, so 125 means 2 minutes 5 seconds.
     */
    public long getRecentPlayTime() {
        return recentPlayTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Leaves gameId alone, so after setGame(dto) a caller must also call setGameId(dto.getId()) to
     * keep the key and the game in step.
     */
    public void setGame(GameDTO game) {
        this.game = game;
    }

    /**
     * The recent-played list finds a game again by its id (contains, remove).
     */
    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and other types, and presentation fields play no part in the
        // comparison.
        return o instanceof Game && ((Game) o).gameId == gameId;
    }

    @Override
    public int hashCode() {
        // Using gameId as the hash keeps equal entries in the same bucket, as equals requires.
        return gameId;
    }

    /**
     * Parcelable for the beans that parcel a game (PlateVideo.Video.VideoDTO, chat messages) and
     * Serializable for Intent extras and the saved recent list.
     */
    public static class GameDTO implements Serializable, Parcelable {
        private int id;
        private String name;
        private String roundIcon;
        private String squareIcon;
        private String simpleDesc;
        private String subCategoryName;
        private int subCategoryId;
        private int minPlaying;
        private int maxPlaying;

        /**
         * Must read fields in writeToParcel's order (id, five strings, then three ints); a
         * mismatch shifts every later field.
         */
        protected GameDTO(Parcel in) {
            id = in.readInt();
            name = in.readString();
            roundIcon = in.readString();
            squareIcon = in.readString();
            simpleDesc = in.readString();
            subCategoryName = in.readString();
            subCategoryId = in.readInt();
            minPlaying = in.readInt();
            maxPlaying = in.readInt();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRoundIcon() {
            return roundIcon;
        }

        public String getSquareIcon() {
            return squareIcon;
        }

        public String getSimpleDesc() {
            return simpleDesc;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public int getMinPlaying() {
            return minPlaying;
        }

        public int getMaxPlaying() {
            return maxPlaying;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(roundIcon);
            dest.writeString(squareIcon);
            dest.writeString(simpleDesc);
            dest.writeString(subCategoryName);
            dest.writeInt(subCategoryId);
            dest.writeInt(minPlaying);
            dest.writeInt(maxPlaying);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GameDTO> CREATOR = new Creator<GameDTO>() {
            @Override
            public GameDTO createFromParcel(Parcel in) {
                return new GameDTO(in);
            }

            @Override
            public GameDTO[] newArray(int size) {
                return new GameDTO[size];
            }
        };
    }
}
