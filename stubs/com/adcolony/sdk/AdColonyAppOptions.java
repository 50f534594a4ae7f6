// Stand-in for the AdColony SDK: app options; nothing is sent anywhere.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        return this;
    }

    public AdColonyAppOptions setMediationNetwork(String name, String version) {
        return this;
    }
}
