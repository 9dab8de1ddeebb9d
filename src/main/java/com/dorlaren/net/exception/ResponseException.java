/*
 * Checked exception carrying only a message, for a server reply that cannot be read as a result.
 */
package com.dorlaren.net.exception;

public class ResponseException extends Exception {
	public ResponseException(String message) {
		super(message);
	}
}
