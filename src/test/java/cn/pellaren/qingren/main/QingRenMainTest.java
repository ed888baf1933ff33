/*
 * Checks that QingRenMain.process turns a JSON request carrying page HTML into a JSON answer whose
 * "field" holds a video URL, or an empty string otherwise.
 */
package cn.pellaren.qingren.main;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class QingRenMainTest {
	private static final Gson GSON = new Gson();

	/**
	 * Wraps the page in a {"pagecontent": ...} request and returns the answer's "field" as a
	 * string.
	 */
	private static String field(String pageContent) throws Exception {
		Map<String, String> request = new HashMap<String, String>();
		request.put("pagecontent", pageContent);
		String answer = new QingRenMain().process(GSON.toJson(request));
		return GSON.fromJson(answer, JsonObject.class).get("field").getAsString();
	}

	@Test
	public void normalizesPlayerPageToHostingUrl() throws Exception {
		// The first addFlash argument becomes the vid parameter.
		assertEquals("http://play.v.qq.com/play?vid=n0012abcd", field(
				"<script src='/image/movPic/qq.js'></script><script>addFlash('n0012abcd','550','475');</script>"));
	}

	@Test
	public void answersEmptyWhenNothingIsFound() throws Exception {
		assertEquals("", field(" "));
		assertEquals("", field(
				"<script src='/image/movPic/acfun.js'></script><script>addFlash('ab12','550','475');</script>"));
		// The script is present but has no addFlash call.
		assertEquals("", field("<script src='/image/movPic/youku.js'></script>"));
		// Input that is not JSON still gets a JSON answer.
		assertEquals("{\"field\":\"\"}", new QingRenMain().process("not json"));
	}
}
