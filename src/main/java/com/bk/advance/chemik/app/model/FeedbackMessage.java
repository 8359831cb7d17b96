package com.bk.advance.chemik.app.model;

import java.util.Date;

/**
 * A message the user sends to the feedback API, with the versions it was sent from.
 */
public class FeedbackMessage {

    private String message;
    private String androidVersion;
    private String appVersion;
    private Date sendDate;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }
}
