/*
 * Moves the tutorial dialog one page back, and does nothing when it is already on its first page.
 */
package app.ui;

import android.view.View;

/** The tutorial's negative button: the previous page. */
class PreviousPageClickListener implements View.OnClickListener {
	final ShortcutActivity.TutorialDialog owner;

	PreviousPageClickListener(ShortcutActivity.TutorialDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Page 0 has no previous page, so a click there is ignored.
		if (owner.page > 0)
			owner.showPage(owner.page - 1);
	}
}
