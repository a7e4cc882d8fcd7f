// Stand-in for the Xiaomi push client, kept in SharedPreferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.*;

/**
 * Makes a random UUID registration id and keeps alias, account and topic sets in SharedPreferences
 * only; the real client registers them with its servers.
 */
public class h {
  public static String o(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("mipush", 0);
    if (!prefs.contains("regId")) {
      prefs.edit().putString("regId", UUID.randomUUID().toString()).commit();
    }
    return prefs.getString("regId", null);
  }

  public static void b(Context context, String alias, String category) { keep(context, "alias", alias, true); }

  public static void c(Context context, String alias, String category) { keep(context, "alias", alias, false); }

  public static void d(Context context, String account, String category) { keep(context, "account", account, true); }

  public static void e(Context context, String account, String category) { keep(context, "account", account, false); }

  public static void f(Context context, String topic, String category) { keep(context, "topic", topic, true); }

  public static void g(Context context, String topic, String category) { keep(context, "topic", topic, false); }

  private static void keep(Context context, String key, String value, boolean add) {
    SharedPreferences prefs = context.getSharedPreferences("mipush", 0);
    Set<String> values = new HashSet<>(prefs.getStringSet(key, Set.of()));
    if (add ? values.add(value) : values.remove(value)) {
      prefs.edit().putStringSet(key, values).commit();
    }
  }
}
