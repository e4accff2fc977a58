/*
 * Draws a centered row of small round dots, one per page, with the dot at the current index filled
 * in a darker grey than the rest. setSum rebuilds the dots only when the count changes and then
 * selects the first one. setIndex recolors every dot so that only the dot at the given position is
 * checked.
 */
package com.velnemex.kagjrepayment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnemex.kagjrepayment.R;
import com.vondear.rxtools.view.colorpicker.CircleColorDrawable;

public class RepaymentIndexIndicator extends LinearLayout {

    private Context context;

    /**
     * A single drawable instance is reused for every dot in each state.
     */
    private CircleColorDrawable checkedDrawable = new CircleColorDrawable(0xffbdbdbd);
    private CircleColorDrawable uncheckedDrawable = new CircleColorDrawable(0xfff0eff5);

    private int sum;

    public RepaymentIndexIndicator(Context context) {
        this(context, null);
    }

    public RepaymentIndexIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    public void setSum(int sum) {
        if (this.sum != sum) {
            this.sum = sum;

            removeAllViews();
            // A count below 1 leaves the row empty; a count equal to the current one has already
            // returned above without touching the dots.
            if (sum < 1) {
                return;
            }

            int dimension = (int) getContext().getResources().getDimension(R.dimen.d9);
            int d5 = (int) getContext().getResources().getDimension(R.dimen.d5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimension, dimension);
            // The same params object serves every dot: a d9 square with d5 of space above, below
            // and to its right.
            params.setMargins(0, d5, d5, d5);
            for (int i = 0; i < sum; i++) {
                ImageView imageView = new ImageView(context);
                addView(imageView, params);
            }

            // With exactly one dot no index is set, so that dot has no drawable until setIndex is
            // called.
            if (sum > 1) {
                setIndex(0);
            }
        }
    }

    private int getSize(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    public int getSum() {
        return sum;
    }

    private void setImage(View view, boolean checked) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(checked
                    ? checkedDrawable
                    : uncheckedDrawable);
        }
    }

    public void setIndex(int position) {
        // -1 is ignored. Any other position outside 0..childCount-1 leaves every dot unchecked.
        if (position == -1) {
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            setImage(view, i == position);
        }
    }

}
