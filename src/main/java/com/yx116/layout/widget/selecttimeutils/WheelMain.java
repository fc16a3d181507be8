/*
 * Drives three WheelViews, found by id name in the given view, as a year, month and day picker.
 * Set screenheight first, since every adapter's text size is derived from it. Then call
 * initDateTimePicker before getTime, which reads the wheels that call looks up. Wheel indexes map
 * to dates as year minus 1900, month from 0 and day minus 1. Moving the year or month wheel
 * rebuilds the day wheel so it holds exactly the chosen month's days.
 */
package com.yx116.layout.widget.selecttimeutils;

import android.content.Context;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.widget.selectzoneutils.ArrayWheelAdapter;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮的日期选择，滚轮是view里id为year、month、day的WheelView。<br>
 * 年份从1900年到今年；换年或换月时日的滚轮按当月天数更新。
 */
public class WheelMain {

	private static final int START_YEAR = 1900;

	private final View view;
	private final Context context;
	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;

	/** 屏幕高度（像素），滚轮文字大小按它算，须在initDateTimePicker之前设置 */
	public int screenheight;

	public WheelMain(View view, Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.view = view;
		this.context = context;
	}

	/**
	 * @param year  年
	 * @param month 月，从0开始
	 * @param day   日，从1开始
	 */
	public void initDateTimePicker(int year, int month, int day) {
		ResourceReflector rr = ResourceReflector.getInstance(context);
		wvYear = rr.findView(view, "year");
		wvMonth = rr.findView(view, "month");
		wvDay = rr.findView(view, "day");

		int endYear = Calendar.getInstance().get(Calendar.YEAR);
		String[] years = new String[endYear - START_YEAR + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = (START_YEAR + i) + "年";
		}
		String[] months = new String[12];
		for (int i = 0; i < months.length; i++) {
			months[i] = (i + 1) + "月";
		}
		wvYear.setViewAdapter(newAdapter(years));
		// A year outside 1900 to the current year, or a month or day out of range below, is
		// ignored by setCurrentItem, and the wheel keeps its previous item.
		wvYear.setCurrentItem(year - START_YEAR);
		wvMonth.setViewAdapter(newAdapter(months));
		wvMonth.setCurrentItem(month);
		// Called directly because the listener that rebuilds the days is attached only after these
		// initial positions are set.
		updateDays();
		wvDay.setCurrentItem(day - 1);

		OnWheelChangedListener daysUpdater = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wvYear.addChangingListener(daysUpdater);
		wvMonth.addChangingListener(daysUpdater);
	}

	/** 日的滚轮换成所选年月的天数，已选的日超出时退到月末 */
	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
		String[] days = new String[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < days.length; i++) {
			days[i] = (i + 1) + "日";
		}
		int day = wvDay.getCurrentItem();
		wvDay.setViewAdapter(newAdapter(days));
		// The old day index is kept but clamped to the new month's end: day 31 (index 30) moving
		// to a 30-day month lands on index 29.
		wvDay.setCurrentItem(Math.min(day, days.length - 1));
	}

	private ArrayWheelAdapter<String> newAdapter(String[] items) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, items);
		// 文字高为屏幕高度的4%，换算成sp
		adapter.setTextSize(Math.round(screenheight * 0.04f / context.getResources().getDisplayMetrics().scaledDensity));
		return adapter;
	}

	/**
	 * 所选日期，格式"年-月-日"，月从1开始，如"1999-9-9"
	 */
	public String getTime() {
		return (START_YEAR + wvYear.getCurrentItem()) + "-" + (wvMonth.getCurrentItem() + 1) + "-"
				+ (wvDay.getCurrentItem() + 1);
	}
}
