/*
 * Draws the results as a polyline with a dot at each point, in the accent colour. setResults
 * replaces the list and triggers a redraw. Sizes are given in dp and converted through the display
 * density. The vertical scale is worked out again on every draw from the largest time in the list.
 */
package stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.database.ResultEntity;

import java.util.Collections;
import java.util.List;

import ru.ixsalix.schultetable.R;

/**
 * A plain line graph of result times: one point per result from left to right, the time upwards
 * from zero at the bottom to the longest at the top.
 */
public final class GraphView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Empty until setResults is called, so the first draw paints nothing.
     */
    private List<ResultEntity> results = Collections.emptyList();

    public GraphView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        paint.setStrokeWidth(2 * density);
    }

    public void setResults(List<ResultEntity> results) {
        this.results = results;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = results.size();
        if (count == 0) {
            return;
        }
        float padding = 16 * density;
        float width = getWidth() - 2 * padding;
        float height = getHeight() - 2 * padding;
        // Starting at 1 keeps the divisor non-zero even when every time is 0.
        long longest = 1;
        for (ResultEntity result : results) {
            longest = Math.max(longest, result.timeSpent);
        }
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count; i++) {
            // Points are spread evenly across the width: with count 3 and width 300, x is padding
            // plus 0, 150 and 300. A single point sits in the middle.
            float x = padding + (count == 1 ? width / 2 : width * i / (count - 1));
            // The cast makes the ratio floating point: with longest 10000, a time of 5000 lands
            // halfway up and the longest time touches the top padding.
            float y = padding + height * (1 - (float) results.get(i).timeSpent / longest);
            // Each segment joins the previous point to this one, so the first point only gets its
            // dot.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 4 * density, paint);
            lastX = x;
            lastY = y;
        }
    }
}
