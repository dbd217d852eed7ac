// Stand-in for the lucky wheel library (not served here): a wheel of coloured, labelled slices
// that spinner.spinTo(index) spins a set number of rounds until that slice stops under the pointer
// at the top; the listener then hears that slice once.
package Makwana_rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import model.WheelItem;

public class LuckyWheelView extends View {
    public final Spinner spinner = new Spinner();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheel = new RectF();
    private List<WheelItem> items = new ArrayList<>();
    private int rounds = 3;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<WheelItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        wheel.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = 360f / Math.max(1, items.size());
        paint.setTextSize(radius / 6);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            // Slice i runs clockwise from the top, so its middle is at (i + 0.5) * sweep.
            paint.setColor(item.color);
            canvas.drawArc(wheel, -90 + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(-90 + (i + 0.5) * sweep);
            paint.setColor(Color.WHITE);
            canvas.drawText(item.text, centerX + (float) Math.cos(middle) * radius * 0.65f,
                    centerY + (float) Math.sin(middle) * radius * 0.65f, paint);
        }
    }

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(WheelItem item);
    }

    public final class Spinner {
        private boolean spinning;

        /** Spins to slice index; a tap while the wheel turns is ignored. */
        public void spinTo(int index) {
            if (spinning || index < 0 || index >= items.size()) {
                return;
            }
            spinning = true;
            float sweep = 360f / items.size();
            setRotation(getRotation() % 360);
            animate().rotation(rounds * 360f + 360f - (index + 0.5f) * sweep)
                    .setDuration(rounds * 1000L)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(() -> {
                        spinning = false;
                        if (listener != null) {
                            listener.LuckyRoundItemSelected(items.get(index));
                        }
                    });
        }
    }
}
