package com.raldador.youzi.bean;

import java.util.ArrayList;
import java.util.List;

public class GameForum {
    private CommonDTO common;
    private int total;
    private String md5;
    private ArrayList<PostBean> list;
    private List<RankInfo.RankingBean> ranking;

    public List<RankInfo.RankingBean> getRanking() {
        return ranking;
    }

    public void setRanking(List<RankInfo.RankingBean> ranking) {
        this.ranking = ranking;
    }

    public CommonDTO getCommon() {
        return common;
    }

    public int getTotal() {
        return total;
    }

    public String getMd5() {
        return md5;
    }

    public ArrayList<PostBean> getList() {
        return list;
    }

    public void setCommon(CommonDTO common) {
        this.common = common;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setList(ArrayList<PostBean> list) {
        this.list = list;
    }


}
