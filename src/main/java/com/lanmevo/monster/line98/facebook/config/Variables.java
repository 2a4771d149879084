/*
 * Holds one static User shared across the app, starting as null.
 */
package com.lanmevo.monster.line98.facebook.config;

import com.lanmevo.monster.line98.facebook.user.User;

public class Variables {
	public static User objUser = null;
}
