package com.dorlaren.net.json.parser;

import com.dorlaren.net.model.ResultBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the result of one request from a reply whose status is 0.
 */
public interface JsonRequest {
	ResultBase parseResult(JSONObject json) throws JSONException;
}
