package com.zalralor.panjsetare.data.model;

/**
 * A province read from assets/cities.json, by its English and Persian titles.
 */
public class CityModel {

    private String en;
    private String fa;

    public void setEn(String en) {
        this.en = en;
    }

    public String getFa() {
        return fa;
    }

    public void setFa(String fa) {
        this.fa = fa;
    }
}
