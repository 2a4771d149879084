package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' GoogleApiClient: the handle the games calls are made with.
 */
public class GoogleApiClient {
}
