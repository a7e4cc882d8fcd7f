// Stand-in for React Native's bridge: JavaScript calls go to the log under the tag ReactNativeJS.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ReactContext extends ContextWrapper {
  public ReactContext(Context base) { super(base); }

  public <T> T getJSModule(Class<T> type) {
    // The logged text is the method name followed by Arrays.toString of its arguments.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
        Log.i("ReactNativeJS", method.getName() + " " + Arrays.toString(args))));
  }
}
