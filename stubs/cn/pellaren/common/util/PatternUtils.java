// Stand-in for the maker's utility library: a group of the first match, or null.
package cn.pellaren.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
	public static String group(String content, String regex, int group) {
		Matcher matcher = Pattern.compile(regex).matcher(content);
		return matcher.find() ? matcher.group(group) : null;
	}
}
