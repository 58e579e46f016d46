package com.quavoro.dxb.activity;

import static org.junit.Assert.assertTrue;

import com.quavoro.dxb.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HelpActivityTest extends OlderAppTest {

    /** Shows in WebActivity the page the help entry names, loaded from the stand-in server, and what it serves there. */
    private static String opened(WebActivity web) throws Exception {
        settle(() -> ((WebView) web.findViewById(R.id.webView)).getUrl() != null);
        String url = ((WebView) web.findViewById(R.id.webView)).getUrl();
        assertTrue(url, url.startsWith(backend.baseUrl()));
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** The common questions and the usage articles open in WebActivity on the stand-in's pages. */
    @Test
    public void opensHelpPagesAndQuestionsInWebActivity() throws Exception {
        storeOlderLogin(newPhone());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(help, R.id.tv_questions);
        assertTrue(opened(nextAfter(help, WebActivity.class)).contains("常见问题汇总"));
        click(help, R.id.tv_zifei);
        assertTrue(opened(nextAfter(help, WebActivity.class)).contains("资费说明"));

        click(help, R.id.tv_instructions);
        QuestionsActivity questions = nextAfter(help, QuestionsActivity.class);
        clickText(questions.getWindow().getDecorView(), "导入说明");
        assertTrue(opened(nextAfter(questions, WebActivity.class)).contains("import"));
    }
}
