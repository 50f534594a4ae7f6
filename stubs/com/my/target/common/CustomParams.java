// A stand-in for the myTarget SDK, written from this project's calls.
package com.my.target.common;

import java.util.List;

/**
 * The targeting values sent with an ad's request; the stand-in sends none and keeps nothing.
 */
public class CustomParams {

    public void setAge(String age) {
    }

    public void setGender(String gender) {
    }

    public void setContextTags(List<String> contextTags) {
    }
}
