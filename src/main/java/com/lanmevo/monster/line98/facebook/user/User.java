package com.lanmevo.monster.line98.facebook.user;

/**
 * The signed-in Facebook user, kept in Variables.objUser.
 */
public class User {
}
