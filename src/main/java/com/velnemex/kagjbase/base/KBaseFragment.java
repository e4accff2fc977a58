/*
 * Gives each tab a layout and a start hook: onCreateView inflates the subclass's layout and then
 * calls init.
 */
package com.velnemex.kagjbase.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.kagjbase.R;

/**
 * Base of the kagj tabs: inflates getLayoutId() into inflate, then runs init().
 */
public abstract class KBaseFragment extends Fragment {

    protected Activity context;
    protected View inflate;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context and inflate are set before init runs, so init may use both. They stay null until
        // the view is created.
        context = getActivity();
        inflate = inflater.inflate(getLayoutId(), container, false);
        init();
        return inflate;
    }

    public void setTitleText(String title) {
        // Works only after onCreateView, because inflate is null before then. A layout without the
        // title view is left alone.
        TextView titleText = (TextView) inflate.findViewById(R.id.wannoo_title_text);
        if (titleText != null) titleText.setText(title);
    }
}
