package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LowercaseAlnumFilter implements InputFilter {
    public int maxLength = 10;
    public String symbolRegex = "[^a-zA-Z0-9\u4E00-\u9FA5]";
    //定义一个标点符号的正则表达式
    public String punctuationRegex = "[^a-zA-Z0-9\u4E00-\u9FA5,，.。！!;:；‘’”“、]";
    //定义一个小写字母数字的正则表达式
    public String lowercaseAlnumRegex = "[^a-z0-9]";
    public Pattern pattern;


    public LowercaseAlnumFilter setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public LowercaseAlnumFilter() {
        pattern = Pattern.compile(symbolRegex);
    }

    public LowercaseAlnumFilter(boolean special) {
        if (special) {
            pattern = Pattern.compile(punctuationRegex);
        } else {
            pattern = Pattern.compile(symbolRegex);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newStr = source.toString();
        String destStr = dest.toString();
        //老字符已经超过设置长度，不允许输入
        if (destStr.length() > maxLength) {
            return "";
        }
        //如果新字符+老字符长度大于设置长度，截取允许的长度
        if (newStr.length() + destStr.length() > maxLength) {
            // With maxLength 10 and 8 characters already present, a pasted "abcd" is cut to "ab"
            // before stripping, so characters removed afterwards are not made up from the rest of
            // the paste.
            String replaceStr = newStr.substring(0, Math.abs(maxLength - destStr.length()));
            Matcher matcher = pattern.matcher(replaceStr);
            String afterStr = matcher.replaceAll("").trim();
            return afterStr;
        }
        //新字符
        Matcher matcher = pattern.matcher(source);
        String afterStr = matcher.replaceAll("").trim();
        return afterStr;
    }
}
