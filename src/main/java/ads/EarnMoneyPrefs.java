/*
 * Wraps the private SharedPreferences file "EarnMoney" and uses a single Editor for every write.
 * Each setter calls commit(), which writes synchronously before returning.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class EarnMoneyPrefs
{

    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public EarnMoneyPrefs(Context context)
    {
        prefs = context.getSharedPreferences("EarnMoney", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final Integer getInt(String key)
    {
        // A missing key reads as 0 here, and as an empty string in getString.
        return prefs.getInt(key, 0);
    }

    public final String getString(String key)
    {
        return prefs.getString(key, "");
    }

    public final void markReferralCodeUsed()
    {
        editor.putBoolean("referral_already_code", true);
        editor.commit();
    }

    /**
     * The value comes first and the key second, the reverse of putString.
     */
    public final void putInt(int value, String key)
    {
        editor.putInt(key, value);
        editor.commit();
    }

    public final void putString(String key, String value)
    {
        editor.putString(key, value);
        editor.commit();
    }
}
