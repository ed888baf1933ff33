/*
 * Turns a JSON request carrying a page's HTML into a JSON reply whose "field" holds a video
 * hosting URL. process parses args[0] into a map, reads "pagecontent" and hands it to
 * parserHostUrl. That method takes a player name from a movPic script path and a video id from the
 * first addFlash argument, then fills the matching template's ${1} with the id. Unparseable input
 * or blank content yields an empty "field" rather than an error.
 */
package cn.pellaren.qingren.main;

import cn.pellaren.common.logging.Log;
import cn.pellaren.common.logging.LogFactory;
import cn.pellaren.common.util.GsonUtils;
import cn.pellaren.common.util.PatternUtils;
import cn.pellaren.vt.core.processer.plugin.AbstractClientPlugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class QingRenMain extends AbstractClientPlugin {
	private static final Log log = LogFactory.getLogger(QingRenMain.class);
	@SuppressWarnings("serial")
	private static Map<String, String> hostingNormalizerMap = new HashMap<String, String>() {
		{
			put("youku", "http://v.youku.com/v_show/id_${1}.html");
			put("tudou",
					"http://www.tudou.com/programs/view/${1}");
			put("56", "http://www.56.com/u50/v_${1}.html");
			put("qiyi", "http://www.iqiyi.com/v_${1}.html");
			put("ku6", "http://v.ku6.com/show/${1}.html");
			put("letv", "http://www.letv.com/ptv/vplay/${1}.html");
			put("qq",
					"http://play.v.qq.com/play?vid=${1}");
			put("sohu_my", "http://my.tv.sohu.com/u/vw/${1}.shtml");
		}
	};

	/**
	 * The lazy group stops at the first ".js", so "/image/movPic/youku.js" yields "youku".
	 */
	private String playerNameRegex = "movPic/(.*?)\\.js";
	/**
	 * Captures the first single-quoted argument of addFlash, so
	 * addFlash('XMTkwOTE2Njg','550','475') yields "XMTkwOTE2Njg".
	 */
	private String videoIdRegex = "addFlash\\(\\'(.*?)\\',";

	/**
	 * Literal placeholder text matched by StringUtils.replace, not a regex.
	 */
	private String from = "${1}";

	@Override
	public String process(String... args) throws Exception {
		StringBuffer result = new StringBuffer();

		Map<String, String> request = null;
		// A parse failure is logged and leaves request null, so the reply still carries an empty
		// field.
		try {
			request = GsonUtils.fromJson(args[0],
					HashMap.class);
		} catch (Exception e) {
			log.error("QingRenMain encounter a problem .error ", e);
		}

		if (request == null) {
			return GsonUtils.toJson(Collections.singletonMap("field", result.toString()));
		}

		String pageContent = request.get("pagecontent");

		// Blank content skips parsing and leaves field as "".
		if (StringUtils.isNotBlank(pageContent)) {
			parserHostUrl(result, pageContent);
		} else {
			log.error("QingRenMain get empty content! input args[0] : "
					+ args[0]);
		}

		Map<String, String> response = new HashMap<String, String>();
		response.put("field", result.toString());

		if (log.isDebugEnabled()) {
			log.debug("QingRenMain write  output response result is : "
					+ GsonUtils.toJson(response));
		}

		return GsonUtils.toJson(response);
	}

	private void parserHostUrl(final StringBuffer result,
			final String pageContent) {

		if (log.isDebugEnabled()) {
			log.debug("QingRenMain begin invoke parserHostUrl  ,result : "
					+ result.toString() + " ,pageContent : " + pageContent);
		}

		String playerName = PatternUtils.group(pageContent,
				playerNameRegex, 1);
		if (log.isDebugEnabled()) {
			log.debug("QingRenMain --> get playerNameStr : " + playerName);
		}

		if (StringUtils.isNotBlank(playerName)) {
			// The video id is only searched for once a player name has been found.
			String videoId = PatternUtils.group(pageContent, videoIdRegex,
					1);
			if (log.isDebugEnabled()) {
				log.debug("QingRenMain -->get  kidStr : " + videoId);
			}
			if (StringUtils.isNotBlank(videoId)) {
				String hostFormatTemplate = hostingNormalizerMap.get(playerName);
				// unknown players have no template and yield no url
				if (hostFormatTemplate != null) {
					// Every occurrence of ${1} in the template is replaced with the id.
					result.append(StringUtils.replace(hostFormatTemplate, from,
							videoId));
				}
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("QingRenMain end invoke parserHostUrl  ,result : "
					+ result.toString() + " ,pageContent : " + pageContent);
		}
	}

	/**
	 * The second assignment overwrites the first sample, so only the qiyi page is processed and
	 * its JSON reply printed.
	 */
	public static void main(String[] args) {
		QingRenMain plugin = new QingRenMain();

		String argsStr = "{'pagecontent':'<div id=\"play\" style=\"display:none;\"><script language=\\'javascript\\' src=\\'/image/movPic/youku.js\\' type=\\'text/javascript\\'></script><script language=\\'javascript\\' type=\\'text/javascript\\'>addFlash(\\'XMTkwOTE2Njg\\',\\'550\\',\\'475\\');</script></div>','keyid':'','hostingurl':'','field':'','extraConfig':''}";
		argsStr = "{'pagecontent':'<div id=\"play\" style=\"display:none;\"><script language=\\'javascript\\' src=\\'/image/movPic/qiyi.js\\' type=\\'text/javascript\\'></script><script language=\\'javascript\\' type=\\'text/javascript\\'>addFlash(\\'44b2fcb2ef054368dd5cb91770aa69a8\\',\\'550\\',\\'475\\');</script></div>','keyid':'','hostingurl':'','field':'','extraConfig':''}";

		try {
			System.out.println(plugin.process(argsStr));
		} catch (Exception e) {

		}
	}

}
