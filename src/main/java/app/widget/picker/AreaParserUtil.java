package app.widget.picker;

import android.content.Context;

import java.util.Calendar;

/**
 * Date helpers of the picker dialogs: today's date, the year, month and day lists as unpadded
 * decimal text, and dp to pixel conversion.
 */
public class AreaParserUtil {

    public static final String[] MONTHS = range(1, 12);

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Years from startYear to endYear inclusive; empty when endYear is before startYear. */
    public static String[] getYears(int startYear, int endYear) {
        return range(startYear, endYear);
    }

    /** The days "1" to the last day of the given month (1 to 12) of the given year. */
    public static String[] getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The position of value in items, or -1. */
    public static int indexOf(String[] items, String value) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) return i;
        }
        return -1;
    }

    /** Indexes of the named province, of the named city in it and of the named district in that; 0 where not found. */
    public static int[] indexesOfDefaultAddress(Area area, String province, String city, String district) {
        int[] indexes = new int[3];
        indexes[0] = Math.max(0, indexOf(area.getProvince(), province));
        if (area.getProvinces() == null || area.getProvinces().size() <= indexes[0]) return indexes;
        Area.Province p = area.getProvinces().get(indexes[0]);
        indexes[1] = Math.max(0, indexOf(p.getCitys(), city));
        if (p.getCities() == null || p.getCities().size() <= indexes[1]) return indexes;
        indexes[2] = Math.max(0, indexOf(p.getCities().get(indexes[1]).getDistricts(), district));
        return indexes;
    }

    public static int dpToPixel(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String[] range(int from, int to) {
        int count = Math.max(0, to - from + 1);
        String[] items = new String[count];
        for (int i = 0; i < count; i++) items[i] = String.valueOf(from + i);
        return items;
    }
}
