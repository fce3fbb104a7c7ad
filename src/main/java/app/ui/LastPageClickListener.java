package app.ui;

import android.view.View;

/**
 * Event Listeners for the onClicks in the ViewPager
 */
class LastPageClickListener implements View.OnClickListener{

    final ViewPagerHolder pager;

    LastPageClickListener(ViewPagerHolder holder) {
        this.pager = holder;
    }

    @Override
    public void onClick(View v) {
        // Moves to the last page, index getPageCount() minus one.
        pager.viewPager.setCurrentItem(pager.viewPager.getPageCount()-1);
    }
}
