package app.ui;

/**
 * Holds the pager that PrevPageClickListener moves.
 */
class ViewPagerHolder
{
	ParcelItemHolder viewPager;
}
