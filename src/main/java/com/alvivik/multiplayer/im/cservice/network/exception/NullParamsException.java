/*
 * Unchecked exception thrown when a required value is null; the encoder throws it for a message
 * with no body.
 */
package com.alvivik.multiplayer.im.cservice.network.exception;

/**
 * Null Params Exception.
 * 
 */
public class NullParamsException extends RuntimeException {

	public NullParamsException() {

	}

	public NullParamsException(String message) {
		super(message);
	}

	public NullParamsException(String message, Throwable cause) {
		super(message, cause);
	}

	public NullParamsException(Throwable cause) {
		super(cause);
	}
}
