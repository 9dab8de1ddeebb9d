/*
 * Reads status_code and message from a reply header; a missing status_code reads as 0, the success
 * code.
 */
package com.dorlaren.net.json.parser;

import com.dorlaren.net.json.object.ResponseHeader;

import org.json.JSONObject;

public class ResponseHeaderParser {
	public ResponseHeader parse(JSONObject json) {
		ResponseHeader header = new ResponseHeader();
		header.statusCode = json.optInt("status_code");
		header.message = json.optString("message", null);
		return header;
	}
}
