/*
 * Builds the introduction screen in code: a pager of text pages above a row holding a skip button
 * and a next button. Page changes relabel next, and a click on next either advances the pager or,
 * on the last page, records completion, opens the swipe-area dialog and closes the activity. Skip
 * is handled by LastPageClickListener, which reaches the same pager through the shared
 * ViewPagerHolder.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterio.ray.R;
import com.quaterio.ray.Settings;

/**
 * The first-run introduction (ACTION_REQUEST_TUTORIAL, "ttyp" 1): a few pages with skip and next.
 * Its end stores "tutoi", so Settings stops sending the user here, and goes on to the swipe-area
 * dialog.
 */
public class ClickHost extends Activity implements View.OnClickListener {
	/** The activity a button of it acts for (RateAppClickListener). */
	static class ClickOwner {
		final ClickHost host;

		ClickOwner(ClickHost host) {
			this.host = host;
		}
	}

	private static final int[] PAGES = { R.string.intro_1, R.string.intro_2, R.string.intro_3 };
	/**
	 * Shared with LastPageClickListener so that skip acts on this same pager.
	 */
	final ViewPagerHolder pages = new ViewPagerHolder();
	/**
	 * Assigned only after the page listener is attached; that listener reads it, so no page change
	 * may happen before it is set.
	 */
	Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 16 dp converted to pixels and used as the padding on every side of each text page.
		final int pad = SizeHelper.dpToPx(this, 16);
		pages.viewPager = new ParcelItemHolder(this, null);
		pages.viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object page) {
				return view == page;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView text = new TextView(ClickHost.this);
				text.setText(PAGES[position]);
				text.setPadding(pad, pad, pad, pad);
				container.addView(text);
				return text;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object page) {
				container.removeView((View) page);
			}
		});
		pages.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only the last page shows OK: with three pages, positions 0 and 1 show next and
				// position 2 shows OK.
				next.setText(position < PAGES.length - 1 ? R.string.tutorial_next : android.R.string.ok);
			}
		});
		Button skip = new Button(this);
		skip.setText(R.string.intro_skip);
		skip.setOnClickListener(new LastPageClickListener(pages));
		next = new Button(this);
		next.setText(R.string.tutorial_next);
		next.setOnClickListener(this);
		LinearLayout buttons = new LinearLayout(this);
		// Zero width with weight 1 on both buttons splits the row evenly between them.
		buttons.addView(skip, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Zero height with weight 1 gives the pager all the height the button row leaves.
		root.addView(pages.viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		int page = pages.viewPager.getCurrentItem();
		// Before the last page a click only advances, so on page 1 of 3 it moves to page 2 and
		// returns.
		if (page < PAGES.length - 1) {
			pages.viewPager.setCurrentItem(page + 1);
			return;
		}
		// commit writes synchronously, so the flag is stored before the dialog opens and the
		// activity finishes.
		PrefsHelper.getPrefs(this).edit().putBoolean("tutoi", true).commit();
		Settings.maybeShowSwipeDialog(this);
		finish();
	}
}
