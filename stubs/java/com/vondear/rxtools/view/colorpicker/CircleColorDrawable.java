/* Stand-in for RxTools' CircleColorDrawable (com.vondear.rxtools.view.colorpicker), which no registry here serves: a ColorDrawable drawn as a filled circle. */
package com.vondear.rxtools.view.colorpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class CircleColorDrawable extends ColorDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleColorDrawable(int color) {
        super(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** A circle of the colour, as large as fits, centred in the bounds. */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(getColor());
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }
}
