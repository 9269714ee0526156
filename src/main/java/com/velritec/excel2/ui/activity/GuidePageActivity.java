package com.velritec.excel2.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.velritec.word.excel.R;

import app.pdf.GuidePagerAdapter;

/**
 * First-run guide: GuidePageFragment pages and, last, the VIP offer (VipFragment). "Next" moves on a
 * page; closing the VIP page opens the main screen.
 */
public class GuidePageActivity extends AppCompatActivity {
    public ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new GuidePagerAdapter(this));
    }

    /** Shows the next page (GuidePageFragment's "next"); past the last page it leaves the guide. */
    public void next() {
        int position = pager.getCurrentItem() + 1;
        if (pager.getAdapter() != null && position < pager.getAdapter().getItemCount()) {
            pager.setCurrentItem(position);
        } else {
            onVipClosed();
        }
    }

    /** The VIP page was closed: start MainActivity and leave the guide. */
    public void onVipClosed() {
        startActivity(new Intent().setClassName(this, "com.velritec.excel2.ui.activity.MainActivity"));
        finish();
    }
}
