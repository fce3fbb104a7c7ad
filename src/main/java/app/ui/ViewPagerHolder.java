package app.ui;

/**
 * Holds the pager that LastPageClickListener moves.
 */
class ViewPagerHolder
{
	ParcelItemHolder viewPager;
}
