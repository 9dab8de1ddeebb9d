package com.dorlaren.net.json.object;

import com.dorlaren.net.model.ResultBase;

public class ResponseHeader extends ResultBase {
	/** 0 is success; -1001 means not logged in. */
	public int statusCode;
	public String message;
}
