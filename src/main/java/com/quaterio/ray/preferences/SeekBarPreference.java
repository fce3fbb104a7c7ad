/*
 * A dialog preference that shows one or two seek bars, with their ranges, defaults and display
 * options read once from the preference's XML attributes into final fields. onCreateDialogView
 * loads the stored values, inflates the one-bar or two-bar layout and turns each value into bar
 * progress. onProgressChanged turns progress back into a value, updates the label and, when the
 * preference persists, saves at once: the first value under the preference's own key and, with two
 * bars, the second under mSecondaryKey. Values are saved while the bars move, not when the dialog
 * closes.
 */
package com.quaterio.ray.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaterio.ray.R;

/**
 * Serves as the change listener for both bars and tells them apart by comparing the reporting bar
 * with mSeekBar and mSeekBar2.
 */
public final class SeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Only the default value is read from this namespace; every other attribute is looked up with
	 * PREFERENCE_NS.
	 */
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	/**
	 * Fallback for both the first and the second default value.
	 */
	private static final int DEFAULT_CURRENT_VALUE = 5;
	private static final boolean DEFAULT_FLOAT = false;
	private static final boolean DEFAULT_INVERT = false;
	private static final int DEFAULT_MAX_VALUE = 20;
	private static final int DEFAULT_MIN_VALUE = 0;
	private static final boolean DEFAULT_PERCENTAGE = false;
	private static final boolean DEFAULT_SHOWNUM = false;
	/**
	 * A type above this selects the two-bar layout, a secondary key and titles; this value or
	 * lower selects one bar.
	 */
	private static final int DEFAULT_TYPE = 1;
	/**
	 * With a null namespace, AttributeSet matches attributes by their plain name with no prefix.
	 */
	private static final String PREFERENCE_NS = null;
	private static final String ATTR_DEFAULT_VALUE = "defaultValue";
	private static final String ATTR_DEFAULT_VALUE_2 = "defaultValue2";
	private static final String ATTR_FLOAT = "floating";
	private static final String ATTR_INVERT = "invert";
	private static final String ATTR_MAX_VALUE = "maxValue";
	private static final String ATTR_MAX_VALUE_2 = "maxValue2";
	private static final String ATTR_MIN_VALUE = "minValue";
	private static final String ATTR_MIN_VALUE_2 = "minValue2";
	private static final String ATTR_PERCENTAGE = "percentage";
	private static final String ATTR_SECONDARY_KEY = "secondaryKey";
	private static final String ATTR_SHOWNUM = "showNumbers";
	private static final String ATTR_TITLE = "title1";
	private static final String ATTR_TITLE_2 = "title2";
	private static final String ATTR_TYPE = "type";
	/**
	 * Values in stored units, not bar progress; mCurrentValue2 becomes -1 whenever the one-bar
	 * layout is built.
	 */
	private int mCurrentValue;
	private int mCurrentValue2;
	private SeekBar mSeekBar;
	private SeekBar mSeekBar2;
	private TextView mValueText;
	private TextView mValueText2;
	/**
	 * Each bar runs from 0 to max minus min; with mFloat the stored integers are tenths, so 25 is
	 * shown as 2.5.
	 */
	private final int mMaxValue;
	private final int mMaxValue2;
	private final int mMinValue;
	private final int mMinValue2;
	private final int mType;
	private final String mSecondaryKey;
	private final boolean mFloat;
	private final boolean mPercentage;
	private final boolean mShowNum;
	private final boolean mInvert;
	private final int mDefaultValue;
	private final int mDefaultValue2;
	private final String mTitle;
	private final String mTitle2;
	
	/**
	 * Table read by decodeString; callers pass entry 5, or entry 5 minus 1, as its arguments.
	 */
	private static final byte[] encryptedStrings = new byte[] { 60, -27, -85, 118, -13, 1, 3, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4 };
	
	private static int unusedCounter = 146;

	/**
	 * Declares Throwable because the reflective calls rethrow the cause of whatever they throw.
	 */
	public SeekBarPreference(Context context, AttributeSet attrs) throws Throwable
	{
		super(context, attrs);
		
		mMinValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE,
				DEFAULT_MIN_VALUE);
		mMaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE,
				DEFAULT_MAX_VALUE);
		mMinValue2 = attrs.getAttributeIntValue(PREFERENCE_NS,
				ATTR_MIN_VALUE_2, DEFAULT_MIN_VALUE);
		mMaxValue2 = attrs.getAttributeIntValue(PREFERENCE_NS,
				ATTR_MAX_VALUE_2, DEFAULT_MAX_VALUE);
		// The type is looked up under a name decoded from the table, not under ATTR_TYPE.
		String typeAttr = decodeString(encryptedStrings[5], encryptedStrings[5] - 1, encryptedStrings[5] - 1);
		mType = attrs.getAttributeIntValue(PREFERENCE_NS, typeAttr, DEFAULT_TYPE);
		mSecondaryKey = attrs.getAttributeValue(PREFERENCE_NS,
				ATTR_SECONDARY_KEY);
		mFloat = attrs.getAttributeBooleanValue(PREFERENCE_NS,
				ATTR_FLOAT, DEFAULT_FLOAT);
		mPercentage = attrs.getAttributeBooleanValue(PREFERENCE_NS,
				ATTR_PERCENTAGE, DEFAULT_PERCENTAGE);
		mShowNum = attrs.getAttributeBooleanValue(PREFERENCE_NS,
				ATTR_SHOWNUM, DEFAULT_SHOWNUM);
		mInvert = attrs.getAttributeBooleanValue(PREFERENCE_NS,
				ATTR_INVERT, DEFAULT_INVERT);
		// Titles are resource IDs, and 0 when the attribute is absent.
		int titleId = attrs.getAttributeResourceValue(PREFERENCE_NS,
				ATTR_TITLE, 0);
		int title2Id = attrs.getAttributeResourceValue(PREFERENCE_NS,
				ATTR_TITLE_2, 0);
		// Read from the android namespace so the standard defaultValue attribute supplies it.
		mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS,
				ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
		mDefaultValue2 = attrs.getAttributeIntValue(PREFERENCE_NS,
				ATTR_DEFAULT_VALUE_2, DEFAULT_CURRENT_VALUE);

		if( mType > DEFAULT_TYPE )
		{
			// Titles are only shown by the two-bar layout
			Resources resources;
			try {
				// Loads a class whose name is decoded from the table and calls its no-argument
				// getResources on the context by reflection; the catch rethrows the wrapped cause
				// instead of the reflection wrapper.
				resources = (Resources) Class.forName(decodeString(encryptedStrings[5] - 1,encryptedStrings[5],encryptedStrings[5])).getMethod("getResources",new Class[0]).invoke(context,new Object[0]);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// A two-bar preference needs title1 and title2 as resource references, since getString
			// cannot resolve the ID 0 left by an absent attribute.
			mTitle = resources.getString(titleId);
			Resources resources2;
			try {
				// Same reflective lookup as above, repeated for the second title.
				resources2 = (Resources) Class.forName(decodeString(encryptedStrings[5] - 1,encryptedStrings[5],encryptedStrings[5])).getMethod("getResources",new Class[0]).invoke(context,new Object[0]);
			} catch (Throwable e) {
				throw e.getCause();
			}
			mTitle2 = resources2.getString(title2Id);
		}
		else
		{
			mTitle = "";
			mTitle2 = "";
		}
	}
	
	/**
	 * Runs each time the dialog view is built, so the bars always start from the stored values,
	 * not from values held from a previous opening.
	 */
	@Override
	protected View onCreateDialogView() {
		// Init Values
		mCurrentValue = getPersistedInt(mDefaultValue);
		Context context = getContext();
		Object service;
		try {
			// Calls getSystemService with the layout inflater name by reflection; rethrowUnchecked
			// lets a checked cause escape, and the throw in front of it satisfies the compiler.
			service = Class.forName(decodeString(encryptedStrings[5] - 1, encryptedStrings[5], encryptedStrings[5]))
					.getMethod("getSystemService", String.class)
					.invoke(context, new Object[] { Context.LAYOUT_INFLATER_SERVICE });
		} catch (Throwable e) {
			throw rethrowUnchecked(e.getCause());
		}
		LayoutInflater inflater = (LayoutInflater) service;
		View view;
		if (mType > DEFAULT_TYPE) {
			// The second value bypasses the preference's own key and is read straight from shared
			// preferences under mSecondaryKey.
			mCurrentValue2 = getSharedPreferences().getInt(mSecondaryKey,
					mDefaultValue2);
			view = inflater.inflate(R.layout.preference_seek_bar_preference_2,
					null);
		} else {
			// -1 marks that there is no second value; getValue2 returns it for one-bar
			// preferences.
			mCurrentValue2 = -1;
			view = inflater.inflate(R.layout.preference_seek_bar_preference,
					null);
		}
		
		String mMinValueString = Integer.toString(mMinValue);
		String mMaxValueString = Integer.toString(mMaxValue);
		String mMinValueString2 = Integer.toString(mMinValue2);
		String mMaxValueString2 = Integer.toString(mMaxValue2);

		
		if (mFloat) {
			// Range labels are divided by ten, so with the defaults min 0 and max 20 they read
			// "0.0" and "2.0".
			mMinValueString = mMinValue / 10.0f + "";
			mMaxValueString = mMaxValue / 10.0f + "";
			mMinValueString2 = mMinValue2 / 10.0f + "";
			mMaxValueString2 = mMaxValue2 / 10.0f + "";
		}
		
		// The percent sign comes after the float conversion, giving "2.0%".
		if(mPercentage){
			mMinValueString = mMinValueString + "%";
			mMaxValueString = mMaxValueString + "%";
			mMinValueString2 = mMinValueString2 + "%";
			mMaxValueString2 = mMaxValueString2 + "%";
		}
		
		if (mShowNum) {
			((TextView) view
					.findViewById(R.id.preference_seek_bar_pref_min_value))
					.setText(mMinValueString);
			((TextView) view
					.findViewById(R.id.preference_seek_bar_pref_max_value))
					.setText(mMaxValueString);
		} else {
			view.findViewById(R.id.preference_seek_bar_pref_min_value)
					.setVisibility(View.GONE);
			view.findViewById(R.id.preference_seek_bar_pref_max_value)
					.setVisibility(View.GONE);
		}
		mSeekBar = (SeekBar) view
				.findViewById(R.id.preference_seek_bar_pref_seek_bar);
		// Progress is value minus min, or max minus value when inverted; with min 0, max 20 and
		// value 5, that is 5, or 15 inverted.
		mSeekBar.setMax(mMaxValue - mMinValue);
		if (!mInvert)
			mSeekBar.setProgress(mCurrentValue - mMinValue);
		else
			mSeekBar.setProgress(mMaxValue - mCurrentValue);
		// The listener is attached after setProgress, so placing the bar at its start does not
		// persist anything or notify listeners.
		mSeekBar.setOnSeekBarChangeListener(this);
		mValueText = (TextView) view
				.findViewById(R.id.preference_seek_bar_pref_current_value);
		String tempString = Integer.toString(mCurrentValue);
		if (mFloat) {
			tempString = mCurrentValue / 10.0f + "";
		}
		
		if (mPercentage){
			tempString = tempString + "%";
			
		}
		
		// Without numbers the current-value label is hidden.
		if (mShowNum)
			mValueText.setText(tempString);
		else
			mValueText.setVisibility(View.GONE);
		if (mType > DEFAULT_TYPE) {
			if (mShowNum) {
				((TextView) view
						.findViewById(R.id.preference_seek_bar_pref_min_value_2))
						.setText(mMinValueString2);
				((TextView) view
						.findViewById(R.id.preference_seek_bar_pref_max_value_2))
						.setText(mMaxValueString2);
			} else {
				view.findViewById(R.id.preference_seek_bar_pref_min_value_2)
						.setVisibility(View.GONE);
				view.findViewById(R.id.preference_seek_bar_pref_max_value_2)
						.setVisibility(View.GONE);
			}
			mSeekBar2 = (SeekBar) view
					.findViewById(R.id.preference_seek_bar_pref_seek_bar_2);
			mSeekBar2.setMax(mMaxValue2 - mMinValue2);
			if (!mInvert)
				mSeekBar2.setProgress(mCurrentValue2 - mMinValue2);
			else
				mSeekBar2.setProgress(mMaxValue2 - mCurrentValue2);
			mSeekBar2.setOnSeekBarChangeListener(this);
			mValueText2 = (TextView) view
					.findViewById(R.id.preference_seek_bar_pref_current_value_2);
			tempString = Integer.toString(mCurrentValue2);
			if (mFloat) {
				tempString = mCurrentValue2 / 10.0f + "";
			}
			if (mPercentage){
				tempString = tempString + "%";
			}
			
			if (mShowNum)
				mValueText2.setText(tempString);
			else
				mValueText2.setVisibility(View.GONE);

			((TextView) view
					.findViewById(R.id.preference_seek_bar_pref_title))
					.setText(mTitle);
			((TextView) view
					.findViewById(R.id.preference_seek_bar_pref_title_2))
					.setText(mTitle2);
		} else {
			// A one-bar view has no second bar or label, so onProgressChanged matches only
			// mSeekBar.
			mSeekBar2 = null;
			mValueText2 = null;
		}

		return view;
	}
	
	/**
	 * Values are stored while dragging, so a cancel button could not restore the earlier ones.
	 */
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// No negative button
		builder.setNegativeButton(null, null);

	}
	
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

	}
	
	/**
	 * Reads the stored value, whereas getValue returns the value held in memory from the last
	 * dialog.
	 */
	public int getValueInt(int defaultValue) {
		return getPersistedInt(defaultValue);
	}

	/**
	 * Stays 0 until the dialog view is first built.
	 */
	public int getValue() {
		return mCurrentValue;
	}

	public int getValue2() {
		return mCurrentValue2;
	}
	

	
	/**
	 * Runs for every progress change, whether fromUser is true or not, and reverses the mapping in
	 * onCreateDialogView: with invert, max 20 and progress 15, the value is 20 - 15 = 5.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		String tempString;
		if (seekBar.equals(mSeekBar)) {
			if (!mInvert)
				mCurrentValue = mMinValue + progress;
			else
				mCurrentValue = mMaxValue - progress;
			tempString = Integer.toString(mCurrentValue);
			if (mFloat)
				tempString = mCurrentValue / 10.0f + "";
			if (mPercentage){
				tempString = tempString + "%";
			}
			
			if (mShowNum)
				mValueText.setText(tempString);
			else
				mValueText.setVisibility(View.GONE);

		} else if (seekBar.equals(mSeekBar2)) {
			if (!mInvert)
				mCurrentValue2 = mMinValue2 + progress;
			else
				mCurrentValue2 = mMaxValue2 - progress;
			tempString = Integer.toString(mCurrentValue2);
			if (mFloat)
				tempString = mCurrentValue2 / 10.0f + "";
			if (mPercentage){
				tempString = tempString + "%";
			}
			if (mShowNum){
				
				mValueText2.setText(tempString);
			}				
			else
				mValueText2.setVisibility(View.GONE);
		}

		// Both values are written on every change, the second through commit, which writes
		// synchronously.
		if (shouldPersist()) {
			persistInt(mCurrentValue);

			if (mType > DEFAULT_TYPE) {
				SharedPreferences.Editor editor = getSharedPreferences().edit();
				editor.putInt(mSecondaryKey, mCurrentValue2);
				editor.commit();
			}
		}
		// Listeners receive only the first value, and their return value is ignored, so they
		// cannot reject a change.
		callChangeListener(Integer.valueOf(mCurrentValue));
	}
	
	public void onStartTrackingTouch(SeekBar seekBar) {

	}
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	public void showDialog(Bundle state) {

		super.showDialog(state);
	}

   // Decodes an obfuscated string from the byte table
   private static String decodeString(int firstIndex,int encrypted1,int encrypted2)
   {
      // Output length is encrypted1*19+4 and reading starts at table index encrypted2*3+4; the
      // first byte is firstIndex*19+97, and each later byte is the previous one minus the next
      // table entry minus 8.
      int n = (encrypted1*19)+4;
      int m = (encrypted2*3)+4;
      firstIndex = (firstIndex*19)+97;
      byte[] array = new byte[n];
      int i = 0;
      byte[] encbuff = encryptedStrings;
      if (encbuff==null)
      {
         m++;
         firstIndex = ((n-firstIndex)-8);
      }
      while (true)
		{
			array[i] = (byte)firstIndex;
			i++;
			if (i==n)
				break;
         firstIndex = ((firstIndex-encbuff[m])-8);
			m++;
      }
      // The hibyte constructor with 0 turns each byte into a char whose high byte is zero.
      return new String(array,0);
   }

	// Throws any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged; the
		// RuntimeException return type lets callers write throw in front of the call.
		throw (T) thrown;
	}
}
