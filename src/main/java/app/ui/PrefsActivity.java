package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.quaterio.ray.R;

/** A dialog-only activity: its OK runs the exit hook and closes it (FinishClickListener). */
public class PrefsActivity extends Activity implements DialogInterface.OnCancelListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setPositiveButton(android.R.string.ok, new FinishClickListener(this))
				.setOnCancelListener(this).show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}
}
