package app.ui;

import android.content.DialogInterface;

/** The positive button as set on the dialog; showPage replaces it, so it does what that one does. */
class CompleteTutorialDialogListener implements DialogInterface.OnClickListener {
	final ShortcutActivity.TutorialDialog owner;

	CompleteTutorialDialogListener(ShortcutActivity.TutorialDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new CompleteTutorialClickListener(owner).onClick(null);
	}
}
