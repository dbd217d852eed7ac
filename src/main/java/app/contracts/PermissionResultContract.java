/*
 * Requests a batch of runtime permissions through the androidx permission-request action and turns
 * the reply into a map from permission name to granted flag. createIntent stores the requested
 * names under the permissions extra. parseResult reads the names and grant codes back from the
 * returned Intent and pairs them in order in a LinkedHashMap, so the map keeps the order of the
 * request.
 */
package app.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PermissionResultContract
extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(Context context, String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled result, a missing Intent, or either array being absent all give this empty
        // map.
        Map<String, Boolean> map = Collections.emptyMap();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults == null) return map;
            if (permissions == null) return map;
            ArrayList<Boolean> granted = new ArrayList<Boolean>(grantResults.length);
            for (int result : grantResults) {
                // Every code other than PERMISSION_GRANTED counts as denied.
                granted.add(result == PackageManager.PERMISSION_GRANTED);
            }
            // Null entries in the permission array are skipped before pairing.
            ArrayList<String> names = new ArrayList<String>();
            for (String permission : permissions) {
                if (permission != null) {
                    names.add(permission);
                }
            }
            Iterator<String> nameIterator = names.iterator();
            Iterator<Boolean> grantIterator = granted.iterator();
            LinkedHashMap<String, Boolean> pairs = new LinkedHashMap<>();
            // Pairing goes by position and stops at the shorter list, so three names with two
            // codes give two entries. A repeated name keeps its first position in the map but
            // takes the later flag.
            while (nameIterator.hasNext() && grantIterator.hasNext()) {
                pairs.put(nameIterator.next(), grantIterator.next());
            }
            map = pairs;
        }
        return map;
    }
}
