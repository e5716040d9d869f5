/*
 * Static text helpers for display, each independent of the others. They build a relative age label
 * for a date, cut a numeric string to two decimals, strip whitespace, and turn anchor markup with
 * mark tags into a SpannableStringBuilder. In that builder, stock and user mentions carry click
 * spans and a blue color.
 */
package com.zallabex.stock.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zallabex.stock.R;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StockLinkSpan;
import unnamed.UserLinkSpan;

public class TextUtils {
    public static String getHumanFriendlyDate(Date value) {
        // Age is in whole seconds, and each band divides by its unit. 7200 s gives 2 hours, and
        // 7776000 s gives 3 months of 30 days. A future date gives a negative offset and falls
        // into the first band.
        long offset = (new Date().getTime() - value.getTime()) / 1000;
        if (offset < 60)
                return "刚刚";
        if (offset < 3600)
                return String.valueOf(offset / 60) + "分钟前";
        if (offset < 86400)
                return String.valueOf(offset / 3600) + "小时前";
        if (offset < 2592000)
                return String.valueOf(offset / 86400) + "天前";

        return String.valueOf(offset / 2592000) + "个月前";
    }

    /**
     * 保留两位小数
     */
    public static String formateRate(String str) {
    	String result = str;
        String int2 = "";
    	if (str.indexOf(".") != -1) {
    		int i = str.indexOf(".");
    		// Everything up to and including the dot is removed, leaving the fraction. A one-digit
    		// fraction is padded and longer ones are cut without rounding, so 3.5 gives 3.50 and
    		// 12.345 gives 12.34.
    		String int1 = str.substring(0,i + 1);
    		int2 = str.replace(int1, "");
    		int len = int2.length();
    		if (len < 2) {
				int2 += "0";
			}
    		int2 = int2.substring(0,2);
    		result = str.substring(0,i) + "." + int2;
    	} else {
    		// Without a dot, only the string 1 is changed, to 100. Other strings come back
    		// unchanged.
    		if ("1".equals(str)) {
    			return "100";
    		}
    	}
        return result;
    }
    public static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            // The \s* alternative matches every whitespace run, so all whitespace is removed. A
            // null input gives an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");

        }
        return dest;
    }
    public static CharSequence handleLink(Context context, CharSequence content) {
        // Groups 1 and 2 are the two path segments. The mark text fills groups 4 and 5 for
        // $name(code)$, group 6 for @name, and group 7 otherwise.
        final String regex = "<a href=['\"]/([^/'\"]+)/([^/'\"]+)['\"].+?<mark>\\s*(\\$(.+?)\\((.+?)\\)\\$|@(.+?)|(.+?))\\s*</mark>.*?</a>";
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(content);
        
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        
        int start = 0;
        while (matcher.find()) {
        	String type = matcher.group(1);
        	String uid = matcher.group(2);
        	String mentionName;
        	switch (type) {
			// For <a href='/stocks/ID' ...><mark>$Name(CODE)$</mark></a>, only Name is written,
			// and it is linked with ID and CODE.
			case "stocks":
				mentionName = matcher.group(4).trim();
				String stockCode = matcher.group(5).trim();
				// The gap text goes in before the name, so the span range, which is the last
				// mentionName.length() chars of the builder, covers just the name.
				contentBuilder.append(content.subSequence(start, matcher.start()));
				contentBuilder.append(mentionName);
				StockLinkSpan span = new StockLinkSpan(context, uid, mentionName, stockCode);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_2));
				contentBuilder.setSpan(span, contentBuilder.length() - mentionName.length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				contentBuilder.setSpan(colorSpan, contentBuilder.length() - mentionName.length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case "p":
				mentionName = '@'  + matcher.group(6).trim(); 
				contentBuilder.append(content.subSequence(start, matcher.start()));
				contentBuilder.append(mentionName);
				UserLinkSpan userSpan = new UserLinkSpan(uid, context);
				ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_2));
				contentBuilder.setSpan(userSpan, contentBuilder.length() - mentionName.length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				contentBuilder.setSpan(colorSpan1, contentBuilder.length() - mentionName.length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			default:
				// For other link types, only plain mark text is kept. A $..$ or @ mark leaves
				// group 7 null, and the whole anchor drops out.
				contentBuilder.append(content.subSequence(start, matcher.start()));
				if (matcher.group(7) != null) {
					mentionName = matcher.group(7).trim();
					contentBuilder.append(mentionName);
				}
				break;
			}
        	start = matcher.end();
        }
        

        contentBuilder.append(content.subSequence(start, content.length()));
        
        return contentBuilder;
    }
}
