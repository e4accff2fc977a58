/*
 * Operations a number-display view offers: int or float target, duration, end listener, and start.
 */
package com.common.view;

public interface IRaiseNumber {
    void start();

    void setInteger(int number);

    void setFloat(float number);

    void setOnEndListener(RiseNumberTextView.EndListener callback);

    void setDuration(long duration);

}
