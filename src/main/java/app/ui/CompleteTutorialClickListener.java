package app.ui;

import android.app.Activity;
import android.view.View;

/** The tutorial's positive button: the next page, or on the last page the end of the tutorial. */
class CompleteTutorialClickListener implements View.OnClickListener {
	final ShortcutActivity.TutorialDialog owner;

	CompleteTutorialClickListener(ShortcutActivity.TutorialDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.page < 2) {
			owner.showPage(owner.page + 1);
			return;
		}
		owner.dialog.dismiss();
		((Activity) owner.context).finish();
	}
}
