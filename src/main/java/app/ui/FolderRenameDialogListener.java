package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

/**
 * OK of the folder-name dialog: sends the request on to Light with the name under "fldn". The
 * request keeps its action (ACTION_ADD_ITEM with "fld" for a new folder, ACTION_REQUEST_RENAME_FOLDER
 * for a rename) and its ids. An empty field gives the default folder name.
 */
class FolderRenameDialogListener implements DialogInterface.OnClickListener {
	final ShortcutActivity.FolderNameDialog owner;
	final Context context;
	final Intent request;

	FolderRenameDialogListener(ShortcutActivity.FolderNameDialog owner, String name, Context context, Intent request) {
		this.owner = owner;
		this.context = context;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = owner.nameInput.getText().toString();
		if (name.length() == 0)
			name = context.getString(R.string.folder_def_name);
		request.setClass(context, Light.class);
		request.putExtra("fldn", name);
		context.startService(request);
		((Activity) context).finish();
	}
}
