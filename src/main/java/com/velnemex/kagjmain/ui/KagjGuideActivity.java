/*
 * Shows a swipeable pager of full-screen guide images and moves on to EnrollActivity when one is
 * tapped. initView builds one ImageView per drawable id up front. The pager adapter then adds and
 * removes those same views by position instead of creating new ones.
 */
package com.velnemex.kagjmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.base.Buy9580BaseActivity;
import com.velnemex.kagjmain.R;

import java.util.ArrayList;

public class KagjGuideActivity extends Buy9580BaseActivity {
    private ArrayList<View> imgViews;
    private int[] imgIds = new int[]{
            R.drawable.wannoo_user_guide_bg0,
            R.drawable.wannoo_user_guide_bg1,
            R.drawable.wannoo_user_guide_bg2,
            R.drawable.wannoo_user_guide_bg3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kagj_activity_guide);
        initView();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    private void initView() {
        imgViews = new ArrayList<>();
        for (int i = 0; i < imgIds.length; i++) {
            ImageView imageView = new ImageView(context);
            // With the four ids listed, this holds on every pass, so every page taps through to
            // enrollment.
            if (imgIds.length == 4) {
                setClickToEnroll(imageView);
            }
            imageView.setImageResource(imgIds[i]);
            // CENTER_CROP fills the page and trims what overflows, keeping the aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgViews.add(imageView);
        }
        ViewPager mPager = (ViewPager) findViewById(R.id.kagj_second_pager);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imgViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view itself is the page key, and isViewFromObject compares it by identity.
                container.addView(imgViews.get(position));
                return imgViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                // The count comes from imgIds, which matches imgViews because one view was made
                // per id.
                return imgIds.length;
            }
        });
    }

    private void setClickToEnroll(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, EnrollActivity.class));
                // Finishing takes the guide off the back stack, so back from enrollment does not
                // return here.
                finish();
            }
        });
    }
}
