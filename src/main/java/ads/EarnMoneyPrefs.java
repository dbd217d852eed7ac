package ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private "EarnMoney" preferences. Missing ints read as 0 and missing strings as "".
 */
public final class EarnMoneyPrefs
{

    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public EarnMoneyPrefs(Context context)
    {
        prefs = context.getSharedPreferences("EarnMoney", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final Integer getInt(String s)
    {
        return prefs.getInt(s, 0);
    }

    public final String getString(String s)
    {
        return prefs.getString(s, "");
    }

    public final void markReferralCodeUsed()
    {
        editor.putBoolean("referral_already_code", true);
        editor.commit();
    }

    /**
     * The value comes before the key. commit writes synchronously on the calling thread through
     * the one shared editor.
     */
    public final void putInt(int i, String s)
    {
        editor.putInt(s, i);
        editor.commit();
    }

    public final void putString(String s, String s1)
    {
        editor.putString(s, s1);
        editor.commit();
    }
}
