// Stand-in for the gghl wheel-view library's date picker (not served by any registry): year, month
// and day wheels on the app's timepicker layout, built on Android's NumberPicker.
package com.gghl.view.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.zenvabex.wlw.R;

import java.util.Calendar;
import java.util.Locale;

public class WheelMain {

	/** Kept for callers that size the wheels from the screen; NumberPicker sizes itself. */
	public int screenheight;

	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;

	public WheelMain(View view) {
		year = view.findViewById(R.id.year);
		month = view.findViewById(R.id.month);
		day = view.findViewById(R.id.day);
		NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fitDays();
			}
		};
		year.setOnValueChangedListener(fitDays);
		month.setOnValueChangedListener(fitDays);
	}

	/** month is zero-based, as Calendar.MONTH gives it. */
	public void initDateTimePicker(int y, int m, int d) {
		year.setMinValue(y - 10);
		year.setMaxValue(y + 10);
		year.setValue(y);
		month.setMinValue(1);
		month.setMaxValue(12);
		month.setValue(m + 1);
		day.setMinValue(1);
		fitDays();
		day.setValue(d);
	}

	public String getTime() {
		return String.format(Locale.US, "%d-%02d-%02d", year.getValue(), month.getValue(),
				day.getValue());
	}

	private void fitDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
