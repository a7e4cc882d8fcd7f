/*
 * Runs the push bridge once under Robolectric and prints what comes out. It builds the module from
 * the package, prints the device id, and adds an alias, an account and a topic. It then prints the
 * push client's stored state and hands one message to the receiver.
 */
package host.exp.exponent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.xiaomi.mipush.sdk.k;
import host.exp.exponent.api.*;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The start: React Native makes the module, JavaScript calls it, the push service sends a message.
@RunWith(RobolectricTestRunner.class)
public class MiPushExample {
  @Test
  public void run() {
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    MiPush miPush = (MiPush) new MiPushPackage().createNativeModules(context).get(0);
    // The lambda serves as the Promise, because the stub Promise has a single method, resolve.
    miPush.getDeviceId(null, id -> System.out.println("device id: " + id));
    // A -D system property can replace each value; the second argument is the default used when it
    // is absent.
    miPush.setAlias(System.getProperty("alias", "alice"));
    miPush.setUserAccount(System.getProperty("account", "bob"));
    miPush.subscribe(System.getProperty("topic", "news"));
    System.out.println("push client holds: " + context.getSharedPreferences("mipush", 0).getAll());
    new MiMessageReceiver().a(context, new k("1", System.getProperty("content", "hello"), null, null, "MiPush",
                                             Map.of("from", "example")));
  }
}
