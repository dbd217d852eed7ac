/*
 * Appends the integer stored under key to the builder, then shows the builder's whole text,
 * earlier contents included, in the view.
 */
package ads;

import com.garvador.antutuhobhaimakwanani.Jalwa_AppTextView;

public final class AdBinderUtil {
    public static void appendTranslated(EarnMoneyPrefs store, final String key, final StringBuilder sb, Jalwa_AppTextView target) {
        sb.append(store.getInt(key));
        target.setText(sb.toString());
    }

}
