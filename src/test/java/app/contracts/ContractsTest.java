/*
 * Checks how the two activity result contracts turn a result code and Intent into values.
 * IntentResultContract keeps the code and the very Intent it was given. PermissionResultContract
 * pairs the requested permission names with their grant codes in a map. It gives an empty map
 * unless the code is RESULT_OK and the Intent carries both extras.
 */
package app.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A library piece: tested without the app's own Application.
@Config(application = android.app.Application.class)
public class ContractsTest {
    private static Intent permissionResult(String[] names, int[] results) {
        // Builds the result Intent under the extra keys of the androidx permission contract, so
        // parseResult finds the names and grant codes where it looks.
        return new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", names)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", results);
    }

    @Test
    public void intentResultWrapsCodeAndIntent() {
        Intent data = new Intent("done");
        ActivityResult result = new IntentResultContract().parseResult(Activity.RESULT_OK, data);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertSame(data, result.getData());
    }

    @Test
    public void permissionsMapToGrantedDroppingNulls() {
        // Null names are dropped before pairing, so a and b meet 0 and -1. A 0 (granted) maps to
        // true and a -1 (denied) maps to false.
        Map<String, Boolean> map = new PermissionResultContract().parseResult(Activity.RESULT_OK,
                permissionResult(new String[] {"a", null, "b"}, new int[] {0, -1}));
        assertEquals(2, map.size());
        assertEquals(true, map.get("a"));
        assertEquals(false, map.get("b"));
    }

    @Test
    public void permissionsPairUpToTheShorterList() {
        // Three names meet two codes, so c has no code and is left out of the map.
        Map<String, Boolean> map = new PermissionResultContract().parseResult(Activity.RESULT_OK,
                permissionResult(new String[] {"a", "b", "c"}, new int[] {0, 0}));
        assertEquals(2, map.size());
        assertTrue(map.containsKey("b"));
    }

    @Test
    public void permissionsEmptyUnlessOkWithIntent() {
        PermissionResultContract contract = new PermissionResultContract();
        Intent data = permissionResult(new String[] {"a"}, new int[] {0});
        // A cancelled result gives an empty map even when the Intent holds valid extras.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, data).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, null).isEmpty());
        // An Intent without the permission extras also gives an empty map, just as a null one
        // does.
        assertTrue(contract.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());
    }
}
