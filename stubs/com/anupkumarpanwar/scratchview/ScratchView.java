// Stand-in for the scratch card library (not served here): an opaque mask over what lies beneath
// that finger drags erase. The erased share is kept on a grid of cells; once it passes
// REVEAL_THRESHOLD the whole mask goes and the listener hears that the card is revealed; mask()
// covers it again.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class ScratchView extends View {
    public static final float REVEAL_THRESHOLD = 0.5f;
    private static final int GRID = 20;

    private final boolean[][] erased = new boolean[GRID][GRID];
    private final Paint maskPaint = new Paint();
    private int erasedCount;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xFFB0B0B0);
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    /** Covers the card with a whole mask again. */
    public void mask() {
        for (boolean[] column : erased) {
            Arrays.fill(column, false);
        }
        erasedCount = 0;
        revealed = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            erase(event.getX() * GRID / getWidth(), event.getY() * GRID / getHeight());
        }
        return true;
    }

    /** Erases the cells within a brush of two cells around (column, row). */
    private void erase(float column, float row) {
        int before = erasedCount;
        for (int c = Math.max(0, (int) column - 2); c <= Math.min(GRID - 1, (int) column + 2); c++) {
            for (int r = Math.max(0, (int) row - 2); r <= Math.min(GRID - 1, (int) row + 2); r++) {
                if (!erased[c][r] && Math.hypot(c + 0.5f - column, r + 0.5f - row) <= 2.5) {
                    erased[c][r] = true;
                    erasedCount++;
                }
            }
        }
        if (erasedCount == before) {
            return;
        }
        float percent = erasedCount / (float) (GRID * GRID);
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
        }
        if (percent >= REVEAL_THRESHOLD) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (revealed) {
            return;
        }
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int c = 0; c < GRID; c++) {
            for (int r = 0; r < GRID; r++) {
                if (!erased[c][r]) {
                    canvas.drawRect(c * cellWidth, r * cellHeight, (c + 1) * cellWidth, (r + 1) * cellHeight, maskPaint);
                }
            }
        }
    }

    public interface IRevealListener {
        default void onRevealed(ScratchView scratchView) {
        }

        default void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
        }
    }
}
