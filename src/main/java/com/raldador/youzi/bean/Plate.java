package com.raldador.youzi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A home plate: a titled group of games shown in one style. Serializable: MoreInfoActivity receives
 * it as the extra "plate".
 */
public class Plate implements Serializable {
    private long id;
    private String name;
    private int plateStyle;
    private int indexNum;
    private List<Game> games;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPlateStyle() {
        return plateStyle;
    }

    public int getIndexNum() {
        return indexNum;
    }

    public List<Game> getGames() {
        return games;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlateStyle(int plateStyle) {
        this.plateStyle = plateStyle;
    }

    public void setIndexNum(int indexNum) {
        this.indexNum = indexNum;
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }
}
