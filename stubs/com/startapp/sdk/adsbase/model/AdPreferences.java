// Stand-in for the StartApp SDK: only what this project calls.
package com.startapp.sdk.adsbase.model;

import android.location.Location;

/** The targeting of one load. */
public class AdPreferences {

    private String adTag;
    private String age;
    private String gender;
    private Location location;
    private Double minCpm;
    private String keywords;

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMinCpm(Double minCpm) {
        this.minCpm = minCpm;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }
}
