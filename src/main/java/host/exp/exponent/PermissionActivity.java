/*
 * Asks for the permissions named in the launching intent's "permissions" string-array extra and
 * closes on the answer, whether they were granted or denied.
 */
package host.exp.exponent;

import android.app.Activity;
import android.os.Bundle;

public class PermissionActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestPermissions(getIntent().getStringArrayExtra("permissions"), 0);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    finish();
  }
}
