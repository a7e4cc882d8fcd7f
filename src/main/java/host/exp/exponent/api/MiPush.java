/*
 * Exposes a React Native module named "MiPush" whose methods pass alias, account and topic values
 * straight to h together with the stored context. The constructor saves the React context in a
 * static field, and getContext() hands it to the message receiver for emitting events; the most
 * recently constructed instance wins.
 */
package host.exp.exponent.api;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.xiaomi.mipush.sdk.h;

public class MiPush extends ReactContextBaseJavaModule {

  private static ReactContext context;

  public MiPush(ReactApplicationContext reactContext) {
    super(reactContext);
    // Static storage lets the receiver reach the bridge without holding a reference to this
    // module; the field stays null until a module is built.
    context = reactContext;
  }

  public static ReactContext getContext() { return context; }

  @Override
  public String getName() {
    return "MiPush";
  }

  @ReactMethod
  public void getDeviceId(final String ignored, final Promise promise) {
    promise.resolve(h.o(context));
  }

  @ReactMethod
  public void setAlias(final String alias) {
    // Every forwarding call here passes null as the third argument.
    h.b(context, alias, null);
  }

  @ReactMethod
  public void unsetAlias(final String alias) {
    h.c(context, alias, null);
  }

  @ReactMethod
  public void setUserAccount(final String account) {
    h.d(context, account, null);
  }

  @ReactMethod
  public void unsetUserAccount(final String account) {
    h.e(context, account, null);
  }

  @ReactMethod
  public void subscribe(final String topic) {
    h.f(context, topic, null);
  }

  @ReactMethod
  public void unsubscribe(final String topic) {
    h.g(context, topic, null);
  }
}
