// Stand-in for React Native's bridge: a plain map.
package com.facebook.react.bridge;

public class WritableMap extends java.util.HashMap<String, Object> {
  /**
   * Only putString is added here; React Native's WritableMap also has putInt, putBoolean, putMap
   * and others.
   */
  public void putString(String key, String value) { put(key, value); }
}
