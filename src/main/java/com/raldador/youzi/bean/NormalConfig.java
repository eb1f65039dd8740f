package com.raldador.youzi.bean;

public class NormalConfig {
    private int adPlate;
    private boolean adMyFlag;//我的是否广告
    private boolean adInsertScreen;//插屏广告

    public int getAdPlate() {
        return adPlate;
    }

    public boolean isAdInsertScreen() {
        return adInsertScreen;
    }

    public boolean isAdMyFlag() {
        return adMyFlag;
    }

    public void setAdInsertScreen(boolean adInsertScreen) {
        this.adInsertScreen = adInsertScreen;
    }

    public void setAdMyFlag(boolean adMyFlag) {
        this.adMyFlag = adMyFlag;
    }

    public void setAdPlate(int adPlate) {
        this.adPlate = adPlate;
    }
}
