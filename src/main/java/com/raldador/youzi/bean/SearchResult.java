/*
 * Holds one page of game search results and whether it is the last; setPageList lets a caller
 * replace the page's list, while lastPage has no setter.
 */
package com.raldador.youzi.bean;

import java.util.List;

public class SearchResult {
    private List<Game.GameDTO> pageList;
    private boolean lastPage;

    public List<Game.GameDTO> getPageList() {
        return pageList;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setPageList(List<Game.GameDTO> pageList) {
        this.pageList = pageList;
    }
}
