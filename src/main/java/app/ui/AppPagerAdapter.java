package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaterio.ray.R;
import com.quaterio.ray.RayApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The add-item pager for the panel or folder parentId: apps, shortcuts, toggles and, in the panel, a
 * new folder. In launch mode it is the app drawer: one page of apps, a tap starts one.
 */
public class AppPagerAdapter extends PagerAdapter implements AppListManager.LoadCallback,
		AdapterView.OnItemClickListener
{
	/** Same order as the toggle actions of ShortcutActivity and R.array.add_item_toggles. */
	static final int[] TOGGLE_ICONS = {R.drawable._toggle_appdrawer, R.drawable._toggle_recentapps,
			R.drawable._toggle_wifi, R.drawable._toggle_data, R.drawable._toggle_bluetooth, R.drawable._toggle_gps,
			R.drawable._toggle_sound, R.drawable._toggle_brightness, R.drawable._toggle_flashlight,
			R.drawable._toggle_music_play, R.drawable._toggle_music_pause, R.drawable._toggle_music_bk,
			R.drawable._toggle_music_ff};

	final Context context;
	final PackageManager packageManager;
	final int parentId;
	final boolean addMode;
	final AppList model = new AppList();
	final ShortcutList entries = new ShortcutList();
	private final EdgeHandleView.PanelController controller;
	private final AppListManager manager;
	private final AppListAdapter appsAdapter = new AppListAdapter(this);

	public AppPagerAdapter(Context context, EdgeHandleView.PanelController controller, int parentId,
			boolean addMode) throws Throwable
	{
		this.context = context;
		this.controller = controller;
		this.parentId = parentId;
		this.addMode = addMode;
		packageManager = context.getPackageManager();
		entries.resolveInfos = packageManager.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
		Collections.sort(entries.resolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));
		manager = ((RayApplication) context.getApplicationContext()).getPackageMonitor();
		manager.ensureLoaded();
		manager.runWhenLoaded(this, new Handler());
	}

	static EdgeHandleView.PanelController getController(AppPagerAdapter adapter)
	{
		return adapter.controller;
	}

	@Override
	public void onLoaded()
	{
		List<ActivityInfo> apps = new ArrayList<ActivityInfo>(manager.getActivities());
		Collections.sort(apps, new PackageItemInfo.DisplayNameComparator(packageManager));
		model.apps = apps;
		appsAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// Folders stay one level deep: a folder's pager has no new-folder page.
		return addMode ? (parentId == -1 ? 4 : 3) : 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ListView page = new ListView(context);
		page.setCacheColorHint(0);
		switch (position)
		{
		case 0:
			page.setAdapter(appsAdapter);
			page.setOnItemClickListener(new AppItemClickListener(this));
			break;
		case 1:
			page.setAdapter(new ShortcutListAdapter(this));
			page.setOnItemClickListener(new ShortcutItemClickListener(this));
			break;
		case 2:
			page.setAdapter(new ToggleAdapter(this));
			page.setOnItemClickListener(this);
			break;
		default:
			page.setAdapter(new ArrayAdapter<String>(context, R.layout.additem_interface_item, android.R.id.text1,
					new String[] {context.getString(R.string.folder_def_name)}));
			page.setOnItemClickListener(new AddFolderClickListener(this));
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	/**
	 * A tap on the toggles page: ShortcutActivity builds the toggle's shortcut and adds it to
	 * parentId.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent request = new Intent("com.quaterio.ray.ACTION_ADD_ITEM");
		request.setClass(context, ShortcutActivity.class);
		request.putExtra("tglg", position);
		request.putExtra("parentid", parentId);
		request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(request);
		try
		{
			ReflectionHelper.forName("o.\u30e6").getMethod("\u02ee\u034d", int.class).invoke(controller, parentId);
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** The apps page: launcher activities by label. */
	static class AppList
	{
		List<ActivityInfo> apps = new ArrayList<ActivityInfo>();
		/** When set, labels and icons hold each app's label and icon, index for index. */
		boolean customLabels;
		List<String> labels = new ArrayList<String>();
		List<Drawable> icons = new ArrayList<Drawable>();
	}

	/** The shortcuts page: the ACTION_CREATE_SHORTCUT activities by label. */
	static class ShortcutList
	{
		List<ResolveInfo> resolveInfos;
		/** When set, labels and icons hold each entry's label and icon, index for index. */
		boolean preloaded;
		List<String> labels = new ArrayList<String>();
		List<Drawable> icons = new ArrayList<Drawable>();
	}

	class ItemViewHolder
	{
		ImageView icon;
		TextView label;
	}
}
