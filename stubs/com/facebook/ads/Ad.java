// Stand-in for the Facebook Audience Network SDK: only the members this project calls.
package com.facebook.ads;

/**
 * An ad of any format, as the SDK's listeners receive it.
 */
public interface Ad {

    String getPlacementId();
}
