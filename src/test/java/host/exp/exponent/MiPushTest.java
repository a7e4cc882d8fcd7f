/*
 * Tests the push bridge under Robolectric: the MiPush module from the package, the push client
 * state it writes to the "mipush" preferences, the events the receiver sends to JavaScript, how
 * the registration id is kept, and the permission screen. JUnit builds a new instance for each
 * test, so every test gets fresh fields. Events are read back from the log the stub React context
 * writes.
 */
package host.exp.exponent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.facebook.react.bridge.*;
import com.xiaomi.mipush.sdk.*;
import host.exp.exponent.api.*;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MiPushTest {
  private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
  private final List<NativeModule> modules = new MiPushPackage().createNativeModules(context);
  private final MiPush module = (MiPush) modules.get(0);
  private final MiMessageReceiver receiver = new MiMessageReceiver();

  /**
   * Reads back the whole "mipush" preferences file, where the push client keeps one string set per
   * key.
   */
  private Map<String, ?> held() { return context.getSharedPreferences("mipush", 0).getAll(); }

  /**
   * Takes the first call logged under ReactNativeJS and clears the log, so the next read sees only
   * later calls. It throws IndexOutOfBoundsException when nothing was emitted.
   */
  private String event() {
    String event = ShadowLog.getLogsForTag("ReactNativeJS").get(0).msg;
    ShadowLog.clear();
    return event;
  }

  @Test
  public void packageMakesMiPushThatResolvesTheDeviceId() {
    assertEquals(1, modules.size());
    assertEquals("MiPush", module.getName());
    List<Object> ids = new ArrayList<>();
    module.getDeviceId(null, ids::add);
    module.getDeviceId(null, ids::add);
    assertFalse(((String) ids.get(0)).isEmpty());
    // Both calls give the same non-empty id, so the id is kept rather than made anew on each call.
    assertEquals(ids.get(0), ids.get(1));
  }

  @Test
  public void aliasAccountAndTopicReachThePushClient() {
    module.setAlias("al");
    module.setUserAccount("ac");
    module.subscribe("to");
    assertEquals(Map.of("alias", Set.of("al"), "account", Set.of("ac"), "topic", Set.of("to")), held());
    module.unsetAlias("al");
    module.unsetUserAccount("ac");
    module.unsubscribe("to");
    // Unsetting leaves an empty set under each key rather than dropping the key.
    assertEquals(Map.of("alias", Set.of(), "account", Set.of(), "topic", Set.of()), held());
  }

  @Test
  public void messagesReachJavaScript() {
    k message = new k("m1", "hi", null, null, "Title", Map.of("x", "y"));
    receiver.a(context, message);
    // The expected text depends on HashMap order for these five keys, so adding a key may reorder
    // it. Alias and topic are absent from the event, and "message" holds the k's own toString.
    assertEquals("emit [onMessage, {extra={x=y}, messageId=m1, title=Title, message=" + message + ", content=hi}]",
                 event());
    // c also emits onMessage and b emits onNotification; only the event name and the opening of
    // the map are checked.
    receiver.c(context, message);
    assertTrue(event().startsWith("emit [onMessage, {"));
    receiver.b(context, message);
    assertTrue(event().startsWith("emit [onNotification, {"));
  }

  @Test
  public void registerTakesTheIdOnlyOnSuccess() throws Exception {
    // mRegId is private, so reflection reads it.
    Field regId = MiMessageReceiver.class.getDeclaredField("mRegId");
    regId.setAccessible(true);
    // Trace: b with code 0 stores id1, and a with code 0 replaces it with id2. The failed result,
    // code 1, then goes through both a and b and leaves id2 in place.
    receiver.b(context, new j("register", List.of("id1"), 0L, null));
    assertEquals("id1", regId.get(receiver));
    receiver.a(context, new j("register", List.of("id2"), 0L, null));
    j failed = new j("register", List.of("id3"), 1L, "failed");
    receiver.a(context, failed);
    receiver.b(context, failed);
    assertEquals("id2", regId.get(receiver));
  }

  @Test
  public void permissionActivityAsksAndCloses() {
    String[] permissions = {"android.permission.READ_PHONE_STATE"};
    // The receiver starts PermissionActivity from the application context. Because no activity is
    // running there, the launch needs FLAG_ACTIVITY_NEW_TASK, and EXCLUDE_FROM_RECENTS keeps it
    // out of the recent-apps list.
    receiver.a(context, permissions);
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, intent.getFlags());
    // setup runs onCreate, which is where the permission request is made.
    PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    // Any answer closes the activity; 0 is PackageManager.PERMISSION_GRANTED.
    activity.onRequestPermissionsResult(0, permissions, new int[] {0});
    assertTrue(activity.isFinishing());
  }
}
