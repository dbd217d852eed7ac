package app.contracts;

import android.content.Intent;

import androidx.activity.result.c_2;

import g6.d_2;
import g6.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PermissionResultContract
extends c_2 {
    @Override
    public final Object k(Intent intent, int resultCode) {
        Map map = d_2.g;
        if (resultCode == -1 && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults == null) return map;
            if (permissions == null) return map;
            ArrayList<Boolean> granted = new ArrayList<Boolean>(grantResults.length);
            for (int result : grantResults) {
                // 0 is PERMISSION_GRANTED; every other code counts as denied.
                boolean isGranted = result == 0;
                granted.add(isGranted);
            }
            ArrayList<String> names = new ArrayList<String>();
            for (String permission : permissions) {
                // Null names are dropped before pairing.
                if (permission != null) {
                    names.add(permission);
                }
            }
            Iterator<String> nameIterator = names.iterator();
            Iterator<Boolean> grantIterator = granted.iterator();
            ArrayList pairs = new ArrayList(Math.min(g6.a_2.i(names), g6.a_2.i(granted)));
            // Pairing stops at the shorter list: 3 names and 2 results give 2 pairs.
            while (nameIterator.hasNext() && grantIterator.hasNext()) {
                Object name = nameIterator.next();
                Object grant = grantIterator.next();
                pairs.add(new f6.a_2(name, grant));
            }
            map = g_2.r(pairs);
        }
        return map;
    }
}
