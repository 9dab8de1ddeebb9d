/*
 * Turns a raw JSON response string into a ResultBase. The response_header object is parsed first.
 * Only a status code of 0 lets the request parse the full body and refresh the stored login
 * status.
 */
package com.dorlaren.download;

import com.dorlaren.net.exception.ResponseException;
import com.dorlaren.net.model.ResultBase;
import com.dorlaren.net.json.parser.JsonRequest;
import com.dorlaren.net.json.parser.ResponseHeaderParser;
import com.dorlaren.net.json.object.ResponseHeader;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Throws ResponseException when the text is not JSON or lacks response_header. A header that
     * is not a JSON object leaves result null, and null is returned. A nonzero status code returns
     * the parsed header itself as the result.
     */
    public static ResultBase parse(JsonRequest request, String responseData) throws ResponseException {
        Logger.logDebug("JSONUtils", "http response: " + responseData);
        try {
            ResultBase result = null;
            ResponseHeader responseHeader = null;
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("response_header")) {
                Object header = jsonObject.get("response_header");
                if (header instanceof JSONObject) {
                    responseHeader = new ResponseHeaderParser()
                            .parse((JSONObject) header);
                    result = responseHeader;
                }
            } else {
                throw new ResponseException("Error parsing JSON response, object had no single child key.");
            }
            LoginStatusManager loginStatusManager = null;
            if (jsonObject.has("login_status")) {
                loginStatusManager = LoginStatusManager.getInstance();
            }
            if (result != null) {
                // 状态码返回成功
                if (responseHeader.statusCode == 0) {
                    result = request
                            .parseResult(jsonObject);
                    // Login status is updated only after a successful status and only if the body
                    // has a top-level login_status key.
                    if (loginStatusManager != null) {
                        loginStatusManager.updateLoginStatus(jsonObject);
                    }
                }
            }
            return result;
        } catch (JSONException e) {
            throw new ResponseException("Error parsing JSON response: "
                    + e.getMessage());
        }

    }
}
