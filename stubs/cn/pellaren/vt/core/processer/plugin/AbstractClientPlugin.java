// Stand-in for the crawler host's plug-in base class.
package cn.pellaren.vt.core.processer.plugin;

public abstract class AbstractClientPlugin {
	public abstract String process(String... args) throws Exception;
}
