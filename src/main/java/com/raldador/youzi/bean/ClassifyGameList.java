package com.raldador.youzi.bean;

import java.util.List;

/**
 * One page of a category's games (/product/v2/classify).
 */
public class ClassifyGameList {
    private List<Game.GameDTO> pageList;
    private boolean lastPage;

    public List<Game.GameDTO> getPageList() {
        return pageList;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
