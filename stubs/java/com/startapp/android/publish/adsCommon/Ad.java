// Stand-in for the StartApp SDK's Ad: base of the ad objects, carrying the last load error.
package com.startapp.android.publish.adsCommon;

public class Ad {

    /** The message a load reports, since no ad service is behind this stand-in. */
    protected static final String NO_AD_MESSAGE = "No ad available";

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
