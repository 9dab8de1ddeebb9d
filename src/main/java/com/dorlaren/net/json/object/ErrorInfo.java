package com.dorlaren.net.json.object;

import com.dorlaren.net.model.ResultBase;

/**
 * A failed request: tag is the request's path under base_url_fork, code the reply it waits for.
 */
public class ErrorInfo extends ResultBase {
	public boolean silent;
	public String message;
	public String tag;
	public int code;
}
