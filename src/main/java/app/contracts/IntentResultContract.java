package app.contracts;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class IntentResultContract
extends c_2 {
    @Override
    public final Object k(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
