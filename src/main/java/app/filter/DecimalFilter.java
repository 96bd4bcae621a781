/*
 * Restricts an EditText to a non-negative decimal number with at most two digits after the point
 * and a value no greater than Integer.MAX_VALUE. filter compares the incoming text (source) with
 * the current text (dest) and answers in one of three ways. Returning "" drops the input,
 * returning dest.subSequence(dstart, dend) puts back the text being replaced so nothing changes,
 * and returning null accepts the input as typed. decimalsAfterPoint supplies the digit count for
 * the precision check.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : 添加:
 * 1、判断首个输入字符是否为“0”
 * 2、截取需要展示在EditText中的字符串
 * 3、判断更新以后的字符串是否超出最大值
 * 4、判断小数点后的位数是否超出规定的位数
 * 5、能输入“.”后只能输入数字
 */
public class DecimalFilter implements InputFilter{
    //最大数值
    public static final int maxValue = Integer.MAX_VALUE;
    //小数的精度，即保留的小数点后位数
    public static final int decimalDigits = 2;
    //小数点符号
    public static final String decimalPoint = ".";
    //小数点前面的第一位数字
    public static final String zero = "0";
    //只能输入数字或小数点
    public Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //将source转为string(新输入字符串)，destText转为String(已输入字符串)
        String sourceText = source.toString();
        String destText = dest.toString();

        //非空
        if(!TextUtils.isEmpty(sourceText)){
            //源匹配规则
            Matcher matcher = numberPattern.matcher(source);
            //已输入的包含小数点
            if(destText.contains(decimalPoint)){
                //源不是数字或小数点，禁止
                if(!matcher.matches()){
                    return "";
                }else{
                    //源是“.”号，不让输入，禁止。
                    if(decimalPoint.equals(source.toString())){
                        // Only a source that is exactly one point is caught here, so typing a
                        // second point after the first never enters.
                        return "";
                    }
                    //小数点后超出规定位数，禁止
                    else if(decimalsAfterPoint(destText.substring(0, dstart) + sourceText + destText.substring(dend)) > decimalDigits){
                        // This counts the digits after the point in the text the edit would
                        // produce. "12.3" plus "4" at the end gives two and passes, while
                        // "12.34" plus "5" gives three and is refused.
                        return dest.subSequence(dstart,dend);
                    }
                }
            }
            //已输入不包含小数点
            else {
                //源不是数字或小数点，禁止
                if(!matcher.matches()){
                    return "";
                }else{
                    //源是“.”号，且输入为空时，不让输入，禁止。
                    if(decimalPoint.equals(source.toString()) && TextUtils.isEmpty(destText)){
                        return "";
                    }
                    //输入字符为数字且输入为"0"时禁止
                    else if(!decimalPoint.equals(source.toString()) && zero.equals(destText)){
                        // When the text is exactly "0", typing "5" is refused so "05" cannot form,
                        // while "." still passes and gives "0.".
                        return "";
                    }
                }
            }

            //判断更新以后的（destText + sourceText）字符串是否超出最大值
            double sumText;
            try {
                // The value is checked as if the input were appended at the end, and a pasted
                // source such as "1.2.3" fails to parse and is refused below.
                sumText = Double.parseDouble(destText + sourceText);
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart,dend);
            }
            // For example "2147483647" followed by "0" parses to 21474836470, which is above the
            // limit, so the input is refused.
            if(sumText > maxValue){
                return dest.subSequence(dstart,dend);
            }
            //更新editText的显示值
            return null;
        }

        // An empty source is a deletion, and returning an empty string keeps it a deletion.
        return "";
    }

    /**
     * Counts the characters after the first point. "12.34" has the point at index 2 and length 5,
     * giving 5 - 2 - 1 = 2, and text with no point gives 0.
     */
    private static int decimalsAfterPoint(String text) {
        int index = text.indexOf(decimalPoint);
        return index < 0 ? 0 : text.length() - index - 1;
    }
}
