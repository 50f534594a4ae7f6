/*
 * Holds the request's settings, each of which starts as null until its setter is called.
 * MediatedRequestParamsProvider reads the targeting and consent values every time it builds local
 * extras, and that happens once per adapter the factory makes. A setter called partway through a
 * waterfall therefore reaches only the adapters made after it. The size is stored here but is not
 * read by that provider.
 */
package com.yandex.mobile.ads.impl;

import android.location.Location;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.base.SizeInfo;

import java.util.List;

/**
 * The request's settings, as the caller builds them: the ad size and the targeting and consent
 * values that adapters receive as local extras.
 */
public class AdConfiguration {

    @Nullable
    private SizeInfo sizeInfo;
    @Nullable
    private String age;
    @Nullable
    private String gender;
    /**
     * The list is stored as given, not copied, and the same reference is put into local extras.
     */
    @Nullable
    private List<String> contextTags;
    @Nullable
    private Location location;
    /**
     * Boxed so that null can mean no consent value was given. Null keeps the user_consent key out
     * of local extras, while an explicit false is still put in.
     */
    @Nullable
    private Boolean userConsent;

    @Nullable
    public SizeInfo getSizeInfo() {
        return sizeInfo;
    }

    public void setSizeInfo(@Nullable SizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    @Nullable
    public String getAge() {
        return age;
    }

    public void setAge(@Nullable String age) {
        this.age = age;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    public void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    @Nullable
    public List<String> getContextTags() {
        return contextTags;
    }

    public void setContextTags(@Nullable List<String> contextTags) {
        this.contextTags = contextTags;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    public void setLocation(@Nullable Location location) {
        this.location = location;
    }

    @Nullable
    public Boolean getUserConsent() {
        return userConsent;
    }

    public void setUserConsent(@Nullable Boolean userConsent) {
        this.userConsent = userConsent;
    }
}
