package ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ld;
import com.garvador.antutuhobhaimakwanani.Jalwa_AppTextView;

public final class AdBinderUtil {
    /**
     * Reads parcel fully before parcel2. Reads must follow the order the data was written.
     */
    public static e4.a_2 readAdBinder(Parcel parcel, Parcel parcel2) {
        e4.a_2 adBinder = e4.a_2.a_3.c0(parcel.readStrongBinder());
        ld.b(parcel2);
        return adBinder;
    }

    /**
     * sb keeps growing, so each call shows every earlier value followed by this one.
     */
    public static void appendTranslated(PointsStore store, final String key, final StringBuilder sb, Jalwa_AppTextView target) {
        sb.append(store.get(key));
        target.setText(sb.toString());
    }

}
