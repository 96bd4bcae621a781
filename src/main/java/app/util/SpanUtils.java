/*
 * Builds styled text for prices, counts and labels. The span helpers return a SpannableString with
 * size, colour, strike-through or image spans over character ranges. The string helpers strip
 * trailing zeros or compact numbers of 10,000 and more into units of 10,000 with a "w" suffix.
 * Helpers that prepend a space shift the caller's text by one, so ranges passed to them count that
 * space. Helpers with fixed ranges throw when the string is too short for them.
 */
package app.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class SpanUtils {

    public static SpannableString withLeadingIcon(String str,Drawable drawable){
        // The leading space is the character the image span covers, so the caller's text itself
        // stays visible.
        SpannableString ss = new SpannableString(" "+str);
        // The icon is drawn at 24 by 14 dp whatever its own size.
        drawable.setBounds(0,0,DensityUtils.dp2px(24),DensityUtils.dp2px(14));
        ImageSpan span = new ImageSpan(drawable);
        ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString shrinkFirstChar(String str){
        SpannableString ss = new SpannableString(str);
        // Only index 0 is shrunk, to half size; an empty string throws.
        RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
        ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String trimTrailingZeros(String str){
        // Empty text and the zero forms "0", "0.0" and "0.00" all become "", so a zero value shows
        // as nothing.
        if(TextUtils.isEmpty(str)
                ||"0".equals(str)||"0.0".equals(str)||"0.00".equals(str)){
            return "";
        }
        // Examples: "12.00" gives "12", "12.0" gives "12", "12.50" gives "12.5"; "120" is
        // unchanged because only text with a dot loses a final "0", and just one zero goes, so
        // "1.500" gives "1.50".
        if(str.endsWith(".00")){
            return str.substring(0,str.length()-3);
        }
        if(str.endsWith(".0")){
            return str.substring(0,str.length()-2);
        }
        if(str.contains(".")){
            if(str.endsWith("0")){
                return str.substring(0,str.length()-1);
            }else{
                return str;
            }
        }else{
            return str;
        }
    }

    public static SpannableString shrinkLastTwoChars(String str){
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan span = new RelativeSizeSpan(0.75f);
        // Shrinks the last two characters to 75%, e.g. "99" in "12.99"; strings shorter than 2
        // throw.
        ss.setSpan(span, str.length()-2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static boolean isZeroValue(String str){
        return (TextUtils.isEmpty(str)
                ||"0".equals(str)||"0.0".equals(str)||"0.00".equals(str));
    }

    public static String formatWanShort(String str){
        // parseDouble throws on non-numeric text. Example: "25600" gives 2.56, which is cut (not
        // rounded) to "2.5" and returned as "2.5w+"; "30000" gives "3.0", which becomes "3w+".
        double temp = Double.parseDouble(str);
        if (temp >= 10000) {
            double d = temp / 10000;
            String dstr = String.valueOf(d);
            if (dstr.length() - dstr.indexOf(".") - 1 >= 2) {
                dstr = dstr.substring(0, dstr.indexOf(".") + 2);//取小数点后一位
            }
            if (dstr.endsWith(".0")) {
                dstr = dstr.substring(0, dstr.length() - 2) + "w+";
            } else {
                dstr += "w+";
            }
            return dstr;
        } else {
            // Below 10,000 the original text is kept except for a trailing ".0" or ".00", e.g.
            // "5.0" and "5.00" both give "5".
            if (str.endsWith(".0")) {
                return str.substring(0, str.length() - 2);
            } else if (str.endsWith(".00")) {
                return str.substring(0, str.length() - 3);
            } else
                return str;
        }
    }

    public static String formatWan(double temp){
        if (temp >= 10000) {
            double d = temp / 10000;
            String dstr = String.valueOf(d);
            if (dstr.length() - dstr.indexOf(".") - 1 >= 2) {
                dstr = dstr.substring(0, dstr.indexOf(".") + 2);//取小数点后一位
            }
            if (dstr.endsWith(".0")) {
                dstr = dstr.substring(0, dstr.length() - 2) + "w+";
            } else {
                dstr += "w+";
            }
            return dstr;
        } else {
            // Below 10,000 the long cast drops the fraction, e.g. 9999.9 gives "9999".
            return String.valueOf((long)temp);
        }
    }

    public static String formatWanPrecise(String str){
        double temp = Double.parseDouble(str);
        if (temp >= 10000) {
            double d = temp / 10000;
            String dstr = String.valueOf(d);
            // Keeps two decimals by truncation and adds "w" without "+": "123456" gives 12.3456,
            // then "12.34w"; "120000" gives "12.0", then "12w".
            if (dstr.length() - dstr.indexOf(".") - 1 >= 3) {
                dstr = dstr.substring(0, dstr.indexOf(".") + 3);//取小数点后两位
            }
            if (dstr.endsWith(".0")) {
                dstr = dstr.substring(0, dstr.length() - 2) + "w";
            } else {
                dstr += "w";
            }
            return dstr;
        } else {
            if (str.endsWith(".0")) {
                return str.substring(0, str.length() - 2);
            } else if (str.endsWith(".00")) {
                return str.substring(0, str.length() - 3);
            } else
                return str;
        }
    }

    public static SpannableString withIconAndBold(String str,Drawable drawable){
        SpannableString ss = new SpannableString(str);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bold covers indices 0 to 1 and index 1 is then drawn as the drawable; the 70% size runs
        // from index 2 up to but excluding the last character, which stays full size. The
        // drawable's bounds are not set here, so the caller's bounds decide its size.
        ss.setSpan(boldSpan,0,2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        ss.setSpan(span, 2,str.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageSpan span2 = new ImageSpan(drawable);
        ss.setSpan(span2, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString colorSpan(String str,int color,int startIncluded, int endExcluded){
        SpannableString ss = new SpannableString(str);
        // color is a colour resource id resolved through ResourceUtils.
        ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtils.getColor(color));
        ss.setSpan(span2, startIncluded, endExcluded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString iconWithColorSpans(String str,int icon,int iconStartIncluded, int iconEndExcluded,int width,int height,
                                            int color,int startIncluded, int endExcluded){
        // The prepended space shifts str by one: to colour str's characters 0 to 3, pass 1 and 5;
        // the icon range can cover the space itself, e.g. 0 to 1.
        SpannableString ss = new SpannableString(" "+str);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtils.getColor(color));
        ss.setSpan(span2, startIncluded, endExcluded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = ResourceUtils.getDrawable(icon);
        drawable.setBounds(0,0,DensityUtils.dp2px(width),DensityUtils.dp2px(height));
        ImageSpan span = new ImageSpan(drawable);
        ss.setSpan(span, iconStartIncluded, iconEndExcluded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }



    public static Spannable strikeThroughFrom(String str,int startIncluded){
        SpannableString ss = new SpannableString(str);
        StrikethroughSpan span2 = new StrikethroughSpan();
        // Strikes from startIncluded to the end, e.g. "12 20" with 3 strikes "20".
        ss.setSpan(span2, startIncluded, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString colorAndShrinkSpans(String str,int color,int startIncluded, int endExcluded,int startShrinkIncluded, int endShrinkExcluded){
        SpannableString ss = new SpannableString(str);
        // The shrink and colour ranges are independent; characters where they overlap get both.
        RelativeSizeSpan span = new RelativeSizeSpan(0.65f);
        ss.setSpan(span, startShrinkIncluded,endShrinkExcluded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtils.getColor(color));
        ss.setSpan(span2, startIncluded, endExcluded, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString scaleFirstChar(String str,float scale){
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan span = new RelativeSizeSpan(scale);
        ss.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString shrinkIntegerAndDecimal(String str){
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan span;
        // Strings of length 0 or 1 stay plain. Otherwise the first character is halved, and if a
        // dot is present the last two characters are too, e.g. "$12.50" has a small "$" and a
        // small "50".
        if(!TextUtils.isEmpty(str)&&str.length()!=1){
            span = new RelativeSizeSpan(0.5f);
            ss.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(str.contains(".")){
                span = new RelativeSizeSpan(0.5f);
                ss.setSpan(span, str.length()-2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;

    }

    public static SpannableString shrinkEndWithColor(String str,int color){
        SpannableString ss = new SpannableString(str);
        RelativeSizeSpan span;
        // Unlike shrinkIntegerAndDecimal there is no length or dot check: the last two characters
        // always shrink and take the colour, and a string shorter than 2 throws.
        span = new RelativeSizeSpan(0.5f);
        ss.setSpan(span, 0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span = new RelativeSizeSpan(0.5f);
        ss.setSpan(span, str.length()-2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtils.getColor(color));
        ss.setSpan(span2, str.length()-2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;

    }

}
