package com.dorlaren.net.json.object;

/**
 * A failed request: tag is the request's path under base_url_fork, code the reply it waits for.
 * It is no ResultBase: handlers take a ResultBase for a reply.
 */
public class ErrorInfo {
	public boolean silent;
	public String message;
	public String tag;
	public int code;
}
