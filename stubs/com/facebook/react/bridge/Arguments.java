// Stand-in for React Native's bridge, whose JavaScript runtime is native.
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() { return new WritableMap(); }
}
