/*
 * Keeps a device id in the "device" shared preferences, reads the platform ANDROID_ID, makes
 * request ids from the clock, and turns text into a 32-digit lowercase hex MD5 string.
 */
package com.lanmevo.monster.line98;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device id, request ids and the checksum that sign the launcher's score server requests.
 */
public class Methods {

	private static final String PREFS_NAME = "device";
	private static final String KEY_DEVICE_ID = "device_id";

	public static String getDeviceID(Context context) {
		// The empty default means an id that was never saved and one saved as "" read back the
		// same way.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_DEVICE_ID, "");
	}

	public static void saveDeviceID(String deviceID, Context context) {
		// commit() writes before returning, so a getDeviceID call right after sees the new value.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_ID, deviceID).commit();
	}

	public static String getRequestID(Context context) {
		// Millisecond clock value, so two calls within the same millisecond give the same id.
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getMD5EncryptedStrings(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// BigInteger(1, ...) reads the digest as positive, and %032x pads with leading zeros
			// so a digest that starts with zero bits still gives 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getAdvertisementID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A missing ANDROID_ID becomes "", so callers always get a string.
		return id == null ? "" : id;
	}
}
