// Stand-in for the Xiaomi push SDK: the receiver's base; no push service calls it here.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class o extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {}

  public void a(Context context, k message) {}

  public void b(Context context, k message) {}

  public void c(Context context, k message) {}

  public void a(Context context, j message) {}

  public void b(Context context, j message) {}

  public void a(Context context, String[] permissions) {}
}
