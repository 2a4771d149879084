package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 HttpMethod.
 */
public enum HttpMethod {
	GET, POST, DELETE
}
