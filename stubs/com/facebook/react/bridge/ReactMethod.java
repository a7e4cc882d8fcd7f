// Stand-in for React Native's bridge.
package com.facebook.react.bridge;

/**
 * This annotation has no runtime retention, unlike React Native's, which the bridge finds by
 * reflection.
 */
public @interface ReactMethod {}
