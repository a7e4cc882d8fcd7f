/*
 * Receives push callbacks, forwards message data to JavaScript through React Native's device event
 * emitter, and caches command results in instance fields. The three overrides that take a k
 * message copy the same fields into a map and emit "onMessage" or "onNotification". They use the
 * React context that MiPush keeps in a static field. The two overrides that take a j result store
 * the registration ID, alias, account, topic or time window, but only when its c() value is 0. The
 * permission override starts PermissionActivity on Android 6.0 and later.
 */
package host.exp.exponent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.xiaomi.mipush.sdk.j;
import com.xiaomi.mipush.sdk.k;
import com.xiaomi.mipush.sdk.o;

import host.exp.exponent.api.MiPush;

import java.util.List;

public class MiMessageReceiver extends o {
  private String mAlias;
  private String mRegId;
  private String mTopic;
  private String mAccount;

  //小米的 [开始自由时间] 和 [结束自由时间]
  private String mStartTime;
  private String mEndTime;

  @Override
  public void a(final Context context, k message) {
    // A non-empty e() wins over d(), so at most one of mTopic and mAlias changes per message; when
    // both are empty, neither field is touched.
    if (!TextUtils.isEmpty(message.e())) {
      mTopic = message.e();
    } else if (!TextUtils.isEmpty(message.d())) {
      mAlias = message.d();
    }
    WritableMap params = Arguments.createMap();
    params.putString("messageId", message.a());
    params.putString("content", message.c());
    params.putString("title", message.g());
    params.putString("message", message.toString());
    // If j() returns null, this line throws before any event is emitted.
    params.putString("extra", message.j().toString());
    // The context argument is ignored in favour of MiPush.getContext(), so events only reach
    // JavaScript once the MiPush module has been constructed.
    emitEvent(MiPush.getContext(), "onMessage", params);
  }

  @Override
  public void b(final Context context, k message) {
    if (!TextUtils.isEmpty(message.e())) {
      mTopic = message.e();
    } else if (!TextUtils.isEmpty(message.d())) {
      mAlias = message.d();
    }
    WritableMap params = Arguments.createMap();
    params.putString("messageId", message.a());
    params.putString("content", message.c());
    params.putString("title", message.g());
    params.putString("message", message.toString());
    params.putString("extra", message.j().toString());
    // The payload is the same as in the other k callbacks, but the event name "onNotification"
    // lets JavaScript tell this callback apart.
    emitEvent(MiPush.getContext(), "onNotification", params);
  }

  @Override
  public void c(final Context context, k message) {
    if (!TextUtils.isEmpty(message.e())) {
      mTopic = message.e();
    } else if (!TextUtils.isEmpty(message.d())) {
      mAlias = message.d();
    }
    WritableMap params = Arguments.createMap();
    params.putString("messageId", message.a());
    params.putString("content", message.c());
    params.putString("title", message.g());
    params.putString("message", message.toString());
    params.putString("extra", message.j().toString());
    emitEvent(MiPush.getContext(), "onMessage", params);
  }

  @Override
  public void b(final Context context, j message) {
    String command = message.a();
    List<String> arguments = message.b();
    // The list is indexed defensively: a null list gives both arguments null, and a one-element
    // list such as ["abc"] gives cmdArg1 "abc" and cmdArg2 null.
    String cmdArg1 = ((arguments != null && arguments.size() > 0)
                          ? arguments.get(0)
                          : null);
    String cmdArg2 =
        ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    if ("register".equals(command)) {
      // State changes only when c() is exactly 0; any other value leaves the previously cached
      // field as it was.
      if (message.c() == 0L) {
        mRegId = cmdArg1;
      }
    } else if ("set-alias".equals(command)) {
      if (message.c() == 0L) {
        mAlias = cmdArg1;
      }
    } else if ("unset-alias".equals(command)) {
      if (message.c() == 0L) {
        mAlias =
            cmdArg1;
      }
    } else if ("set-account".equals(command)) {
      if (message.c() == 0L) {
        mAccount = cmdArg1;
      }
    } else if ("unset-account".equals(command)) {
      if (message.c() == 0L) {
        mAccount =
            cmdArg1;
      }
    } else if ("subscribe-topic".equals(command)) {
      if (message.c() == 0L) {
        mTopic = cmdArg1;
      }
    } else if ("unsubscibe-topic".equals(command)) {
      if (message.c() == 0L) {
        mTopic =
            cmdArg1;
      }
    } else if ("accept-time".equals(command)) {
      // accept-time is the only command that reads two arguments, taking the start and the end of
      // the window in that order.
      if (message.c() == 0L) {
        mStartTime = cmdArg1;
        mEndTime = cmdArg2;
      }
    } else {
      message.d();
    }
    Message msg = Message.obtain();
  }

  @Override
  public void a(Context context, j message) {
    String command = message.a();
    List<String> arguments = message.b();
    String cmdArg1 = ((arguments != null && arguments.size() > 0)
                          ? arguments.get(0)
                          : null);
    if ("register".equals(command)) {
      if (message.c() == 0L) {
        mRegId = cmdArg1;
      }
    } else {
      message.d();
    }
  }

  @Override
  public void a(Context context, String[] permissions) {
    // The base implementation runs first; then, on API 23+ with a target SDK of 23+, the
    // permission names are handed to PermissionActivity as an extra.
    super.a(context, permissions);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      Intent intent = new Intent();
      intent.putExtra("permissions", permissions);
      intent.setComponent(new ComponentName(context.getPackageName(),
                                            PermissionActivity.class.getCanonicalName()));
      // NEW_TASK lets startActivity work from a context that is not an activity, and
      // EXCLUDE_FROM_RECENTS keeps the prompt out of the recents list.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                      Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      context.startActivity(intent);
    }
  }

  private void emitEvent(ReactContext reactContext,
                         String eventName,
                         WritableMap map) {
    // The null check covers the time before MiPush is constructed; events sent then are dropped,
    // not queued.
    if (reactContext != null) {
      reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit(eventName, map);
    }
  }
}
