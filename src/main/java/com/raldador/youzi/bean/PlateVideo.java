/*
 * Holds one page of entries for a named grouping, together with its paging fields, as plain getter
 * and setter beans. A PlateVideo owns a list of Video entries. Each entry can carry an Ad, a
 * nested VideoDTO and numeric tags such as rank and styleType. PlateVideo and Video support only
 * Java serialization, while VideoDTO also implements Parcelable so it can travel on its own in an
 * Android Parcel. All numeric and flag fields are boxed, so a value that was never set stays null
 * rather than zero or false.
 */
package com.raldador.youzi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class PlateVideo implements Serializable {
    private Integer id;
    /**
     * Boxed flag that getLastPage returns as null when unset, so unboxing it straight into a
     * boolean throws NullPointerException.
     */
    private Boolean lastPage;
    private String name;
    private Integer pageNumber;
    private Integer state;
    private String subChannel;
    /**
     * Stored and returned by reference with no copy, so changing the list returned by getVideos
     * changes this page's contents.
     */
    private List<Video> videos;

    public Integer getId() {
        return id;
    }

    public Boolean getLastPage() {
        return lastPage;
    }

    public String getName() {
        return name;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getState() {
        return state;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastPage(Boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @SuppressWarnings("unused")
    public static class Video implements Serializable {
        private Ad ad;
        private Integer id;
        private Integer label;
        private Integer plateId;
        private Integer rank;
        private Integer styleType;
        private VideoDTO video;
        private Integer videoId;

        public Ad getAd() {
            return ad;
        }

        public Integer getId() {
            return id;
        }

        public Integer getLabel() {
            return label;
        }

        public Integer getPlateId() {
            return plateId;
        }

        public Integer getRank() {
            return rank;
        }

        public Integer getStyleType() {
            return styleType;
        }

        public VideoDTO getVideo() {
            return video;
        }

        public Integer getVideoId() {
            return videoId;
        }

        public void setAd(Ad ad) {
            this.ad = ad;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLabel(Integer label) {
            this.label = label;
        }

        public void setPlateId(Integer plateId) {
            this.plateId = plateId;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public void setStyleType(Integer styleType) {
            this.styleType = styleType;
        }

        public void setVideo(VideoDTO video) {
            this.video = video;
        }

        public void setVideoId(Integer videoId) {
            this.videoId = videoId;
        }

        @SuppressWarnings("unused")
        public static class VideoDTO implements Serializable, Parcelable {
            private String dtCreate;
            private Game.GameDTO game;
            private Integer gameId;
            private Integer id;
            private String imagePath;
            private String name;
            private String videoPath;

            /**
             * Protected so that instances rebuilt from a parcel come through CREATOR. Each
             * nullable Integer is preceded by a marker byte: 0 means null and nothing follows, and
             * any other value means an int follows.
             */
            protected VideoDTO(Parcel in) {
                if (in.readByte() == 0) {
                    id = null;
                } else {
                    id = in.readInt();
                }
                dtCreate = in.readString();
                if (in.readByte() == 0) {
                    gameId = null;
                } else {
                    gameId = in.readInt();
                }
                imagePath = in.readString();
                name = in.readString();
                videoPath = in.readString();
                // Passes GameDTO's class loader so the nested parcelable can be instantiated. It
                // is written last, so it must also be read last.
                game = in.readParcelable(Game.GameDTO.class.getClassLoader());
            }

            public String getDtCreate() {
                return dtCreate;
            }

            public Game.GameDTO getGame() {
                return game;
            }

            public Integer getGameId() {
                return gameId;
            }

            public Integer getId() {
                return id;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getName() {
                return name;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setDtCreate(String dtCreate) {
                this.dtCreate = dtCreate;
            }

            public void setGame(Game.GameDTO game) {
                this.game = game;
            }

            public void setGameId(Integer gameId) {
                this.gameId = gameId;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Example: an id of 42 writes byte 1 and then int 42, while a null id writes only
                // byte 0. The reader then skips readInt, which keeps the stream aligned for
                // dtCreate.
                if (id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(id);
                }
                dest.writeString(dtCreate);
                if (gameId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(gameId);
                }
                dest.writeString(imagePath);
                dest.writeString(name);
                dest.writeString(videoPath);
                // The incoming flags are passed on so the nested game is written under the same
                // write mode as this object.
                dest.writeParcelable(game, flags);
            }

            @Override
            public int describeContents() {
                // Zero declares that no special objects such as file descriptors are written into
                // the parcel.
                return 0;
            }

            /**
             * Android finds this public static field by name when unparceling. newArray serves
             * when a typed VideoDTO array is read back.
             */
            public static final Creator<VideoDTO> CREATOR = new Creator<VideoDTO>() {
                @Override
                public VideoDTO createFromParcel(Parcel in) {
                    return new VideoDTO(in);
                }

                @Override
                public VideoDTO[] newArray(int size) {
                    return new VideoDTO[size];
                }
            };
        }
    }
}
