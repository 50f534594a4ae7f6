// Stand-in for the Tapjoy SDK, written from this project's calls: not the network's own code.
package com.tapjoy;

/**
 * Takes the privacy settings given to the SDK; the stand-in keeps none of them.
 */
public final class TJPrivacyPolicy {

    public void setSubjectToGDPR(boolean subjectToGDPR) {
    }

    public void setUserConsent(String userConsent) {
    }
}
