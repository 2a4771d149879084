package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 SessionState.
 */
public enum SessionState {
	CREATED, OPENED, CLOSED
}
