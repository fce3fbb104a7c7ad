package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The remove button of an editor row; a tap hands the row's position to its callback.
 */
public class ItemButton extends ImageView implements View.OnClickListener
{
	public interface RemoveCallback
	{
		void onRemoveClicked(int which);
	}

	private RemoveCallback callback;
	private int which;

	public ItemButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setListener(RemoveCallback callback, int which)
	{
		this.callback = callback;
		this.which = which;
	}

	@Override
	public void onClick(View v)
	{
		callback.onRemoveClicked(which);
	}
}
