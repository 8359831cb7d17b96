/*
 * Static helpers that call two HTTP services through Spring's RestTemplate, each call building a
 * fresh template and appending a Gson converter to its default converters. One posts a feedback
 * message and ignores the string reply; the other fetches an update result for the client's
 * highest known id. Nothing is shared between calls.
 */
package com.bk.advance.chemik.service;

import com.bk.advance.chemik.app.model.FeedbackMessage;
import com.bk.advance.chemik.app.model.UpdateResult;

import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Utility for communicating with services.
 */
public class ApiConnector {
    private static final String FEEDBACK_API_URL = "http://feedback-api.example";
    private static final String WEB_API_URL = "http://update-api.example";

    public static void sendMessage(FeedbackMessage msg) {
        RestTemplate rest = new RestTemplate();
        rest.getMessageConverters().add(new GsonHttpMessageConverter());
        rest.postForObject(FEEDBACK_API_URL + "/feedback", msg, String.class);
    }

    public static UpdateResult getUpdateResult(int clientMaxId) {
        RestTemplate rest = new RestTemplate();
        rest.getMessageConverters().add(new GsonHttpMessageConverter());
        // The URL is plain concatenation, so clientMaxId 42 gives WEB_API_URL followed by
        // "/api/update?max_id=42".
        return rest.getForObject(String.format("%s%s%d", WEB_API_URL, "/api/update?max_id=", clientMaxId),
                UpdateResult.class);
    }
}
