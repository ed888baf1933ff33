// Stand-in for the maker's logging library: hands on to java.util.logging.
package cn.pellaren.common.logging;

import java.util.logging.Logger;

public class LogFactory {
	public static Log getLogger(Class<?> clazz) {
		return new Log(Logger.getLogger(clazz.getName()));
	}
}
