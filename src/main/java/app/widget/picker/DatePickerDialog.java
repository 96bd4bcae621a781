/*
 * Shows a dialog with three cyclic wheels for year, month and day and reports the chosen date as
 * text. show() builds the year, month and day string lists from the current fields, finds each
 * field's position in them and sets up the wheels. Wheel changes write back into year, month and
 * day, and the confirm button formats those fields for the listener. Setters only store values, so
 * they must be called before show() to affect the lists.
 */
package app.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.widget.wheelview.WheelView;

import androidx.annotation.NonNull;

public class DatePickerDialog extends AlertDialog implements OnWheelChangedListener {

  /**
   * Set once when the class is initialized, so every dialog created later in the same process
   * starts from that day's date.
   */
  public static final int DEFAULT_YEAR = AreaParserUtil.getCurrentYear();
  public static final int DEFAULT_MONTH = AreaParserUtil.getCurrentMonth();
  public static final int DEFAULT_DAY = AreaParserUtil.getCurrentDay();

  public Context context;

  public String[] years;
  public String[] months;
  public String[] days;

  public WheelView yearWheel;
  public WheelView monthWheel;
  public WheelView dayWheel;
  public int width = ViewGroup.LayoutParams.MATCH_PARENT;
  public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
  public int startYear = 1970;
  public int endYear = DEFAULT_YEAR;
  public int year = DEFAULT_YEAR;
  public int month = DEFAULT_MONTH;
  public int day = DEFAULT_DAY;

  public int yearIndex;
  public int monthIndex;
  public int dayIndex;
  public TextView cancelView;
  public TextView sureView;
  public DatePickerListener resultListener;

  public interface DatePickerListener {
    void onResult(String date);
  }

  public DatePickerDialog(@NonNull Context context) {
    this(context, 0);
  }

  public DatePickerDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  /**
   * The lists are rebuilt from the fields on every show; indexOf matches the plain number text, so
   * month 3 is looked up as "3".
   */
  @Override public void show() {
    months = AreaParserUtil.MONTHS;
    days = AreaParserUtil.getDays(year, month);
    years = AreaParserUtil.getYears(startYear, endYear);
    yearIndex = AreaParserUtil.indexOf(years, year + "");
    monthIndex = AreaParserUtil.indexOf(months, month + "");
    dayIndex = AreaParserUtil.indexOf(days, day + "");
    initView();
    super.show();
    // The window size is applied after super.show(), using the pixel values from setWidth and
    // setHeight or the default layout constants.
    getWindow().setLayout(width, height);
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(R.layout.item_date, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    setView(view);
    cancelView = (TextView) view.findViewById(R.id.item_date_cancel);
    sureView = (TextView) view.findViewById(R.id.item_date_sure);
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    // Without a listener this button does nothing, not even dismiss. With one, the dialog closes
    // and the listener receives year, month and day joined by dots, with month and day padded to
    // two digits, so month 3 and day 7 end in ".03.07".
    sureView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (resultListener != null) {
          dismiss();
          resultListener.onResult(year + "." + formatNumber(month) + "." + formatNumber(day));
        }
      }
    });
    yearWheel = (WheelView) view.findViewById(R.id.item_wv_1);
    monthWheel = (WheelView) view.findViewById(R.id.item_wv_2);
    dayWheel = (WheelView) view.findViewById(R.id.item_wv_3);
    setupWheel(yearWheel, years, yearIndex);
    setupWheel(monthWheel, months, monthIndex);
    setupWheel(dayWheel, days, dayIndex);
  }

  private void setupWheel(WheelView wheelView, String[] items, int defaultIndex) {
    wheelView.setEntries(items);
    wheelView.setVisibleItems(4);
    // With cyclic wheels WheelScroller leaves the offset unclamped, and getCurrentIndex wraps it,
    // so scrolling past the last entry reaches the first.
    wheelView.setCyclic(true);
    wheelView.setCurrentIndex(defaultIndex);
    wheelView.setOnWheelChangedListener(this);
  }

  /**
   * The branch is chosen by the wheel's id from the inflated layout, and each branch parses the
   * selected entry's text back into a number.
   */
  @Override public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
    int id = wheel.getId();
    switch (id) {
      case R.id.item_wv_1:
        year = Integer.parseInt(wheel.getItem(newValue).toString());
        monthWheel.setCurrentIndex(0);
        break;
      case R.id.item_wv_2:
        month = Integer.parseInt(wheel.getItem(newValue).toString());
        updateDays();
        break;
      case R.id.item_wv_3:
        day = Integer.parseInt(wheel.getItem(newValue).toString());
        break;
    }
  }

  /**
   * Rebuilds the day list for the current year and month and keeps the chosen day inside it: if
   * day was 31 and the new list has 30 entries, day becomes 30 and the wheel moves to the entry
   * "30".
   */
  private void updateDays() {
    days = AreaParserUtil.getDays(year, month);
    if (day > days.length) {
      day = days.length;
    }
    dayWheel.setEntries(days);
    dayWheel.setCurrentIndex(AreaParserUtil.indexOf(days, day + ""));
  }

  public DatePickerDialog setWidth(int width) {
    this.width = AreaParserUtil.dpToPixel(context, width);
    return this;
  }

  public DatePickerDialog setHeight(int height) {
    this.height = AreaParserUtil.dpToPixel(context, height);
    return this;
  }

  public DatePickerDialog setStartYear(int startYear) {
    this.startYear = startYear;
    return this;
  }

  public DatePickerDialog setEndYear(int endYear) {
    this.endYear = endYear;
    return this;
  }

  public DatePickerDialog setDefaultDate(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
    return this;
  }

  public DatePickerDialog setOnResultListener(DatePickerListener resultListener) {
    this.resultListener = resultListener;
    return this;
  }

  /**
   * Pads single-digit values with a leading zero: 7 becomes "07", while 12 and negative numbers
   * are returned unchanged.
   */
  private String formatNumber(int i) {
    if (i >= 0 && i < 10) {
      return "0" + i;
    }
    return String.valueOf(i);
  }
}
