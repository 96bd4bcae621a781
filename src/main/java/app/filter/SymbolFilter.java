/*
 * Keeps only ASCII letters and digits in typed or pasted text and holds the field to maxLength
 * characters, logging the current and incoming text through LoopLogger on every call. The input is
 * first cut to the room left, then every character matched by pattern is removed and the result is
 * trimmed. setMaxLength returns the filter for chaining.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.LoopLogger;

public class SymbolFilter implements InputFilter {

    public int maxLength = 10;
    public String symbolRegex = "[^a-zA-Z0-9\u4E00-\u9FA5]";
    //定义一个标点符号的正则表达式
    public String punctuationRegex = "[^a-zA-Z0-9\u4E00-\u9FA5,，.。！!;:；‘’”“、]";
    //定义一个字母数字的正则表达式
    public String alnumRegex = "[^a-zA-Z0-9]";
    public Pattern pattern = Pattern.compile(alnumRegex);

    public SymbolFilter setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newStr = source.toString();
        String destStr = dest.toString();
        //原始字符
        LoopLogger.info("老字符：" + destStr);
        //键入，粘贴字符
        LoopLogger.info("新输入字符：" + newStr);
        //老字符已经超过设置长度，不允许输入
        if (destStr.length() > maxLength) {
            return "";
        }
        //如果新字符+老字符长度大于设置长度，截取允许的长度
        if (newStr.length() + destStr.length() > maxLength) {
            // With maxLength 10 and dest of 7 characters, a paste of 5 is cut to its first 3
            // before stripping.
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
