/*
 * An activity that only inflates its details layout when created; it attaches no data or listeners
 * of its own.
 */
package com.velnemex.kagjmine.ui;

import android.os.Bundle;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjmine.R;

public class MineDetailsActivity extends KBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wannoo_activity_mine_details);
	}
	
}
