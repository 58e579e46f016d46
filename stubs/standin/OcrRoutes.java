/*
 * Stand-in for the OCR vendors' services (Tencent AI, Tencent Cloud, Youtu, Aliyun, Baidu, Youdao): each reads the image
 * the app posts (base64) with Debian's tesseract-ocr and answers in that vendor's response shape. Signatures are not
 * checked (this is not the vendor); a Baidu access token must be one the stand-in issued.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

final class OcrRoutes {
    private static final Set<String> baiduTokens = new HashSet<>();

    static void install(Backend b) {
        // Tencent AI (api.ai.qq.com): form fields app_id, time_stamp, nonce_str, sign, image
        b.on("/fcgi-bin/ocr/ocr_generalocr", r -> new JSONObject(true).fluentPut("ret", 0).fluentPut("msg", "ok")
                .fluentPut("data", new JSONObject(true).fluentPut("item_list", items(r.param("image"), "itemstring"))));
        // Youtu (api.youtu.qq.com): JSON app_id, image; the signature in the Authorization header
        b.on("/youtu/ocrapi/generalocr", r -> new JSONObject(true).fluentPut("errorcode", 0).fluentPut("errormsg", "OK")
                .fluentPut("items", items(r.param("image"), "itemstring")));
        // Aliyun API market: JSON image; "APPCODE ..." in the Authorization header
        b.on("/api/predict/ocr_general", r -> new JSONObject(true).fluentPut("success", true)
                .fluentPut("request_id", UUID.randomUUID().toString()).fluentPut("ret", items(r.param("image"), "word")));
        // Baidu: a token for the API key pair (client_credentials), then form image with access_token in the query
        b.on("/oauth/2.0/token", r -> {
            String token = UUID.randomUUID().toString();
            synchronized (baiduTokens) {
                baiduTokens.add(token);
            }
            return new JSONObject(true).fluentPut("access_token", token).fluentPut("expires_in", 2592000);
        });
        b.on("/rest/2.0/ocr/v1/general_basic", r -> {
            synchronized (baiduTokens) {
                if (!baiduTokens.contains(r.param("access_token"))) {
                    return new JSONObject(true).fluentPut("error_code", 110).fluentPut("error_msg", "Access token invalid or no longer valid");
                }
            }
            JSONArray words = items(r.param("image"), "words");
            return new JSONObject(true).fluentPut("log_id", System.nanoTime()).fluentPut("words_result_num", words.size())
                    .fluentPut("words_result", words);
        });
        // Youdao (openapi.youdao.com): form img, appKey, salt, sign ...
        b.on("/ocrapi", r -> {
            JSONArray lines = items(r.param("img"), "text");
            return new JSONObject(true).fluentPut("errorCode", "0").fluentPut("Result", new JSONObject(true)
                    .fluentPut("orientation", "UP").fluentPut("regions", lines.isEmpty() ? lines
                            : new JSONArray().fluentAdd(new JSONObject(true).fluentPut("lines", lines))));
        });
    }

    /** Tencent Cloud (ocr.tencentcloudapi.com, action GeneralBasicOCR): JSON ImageBase64. Its path "/" is shared. */
    static Object tencentCloud(Backend.Req r) {
        return new JSONObject(true).fluentPut("Response", new JSONObject(true)
                .fluentPut("TextDetections", items(r.param("ImageBase64"), "DetectedText"))
                .fluentPut("Language", "zh").fluentPut("RequestId", UUID.randomUUID().toString()));
    }

    /** One {key: text} a line of text tesseract reads in the image. */
    private static JSONArray items(String base64, String key) {
        JSONArray items = new JSONArray();
        for (String line : read(base64)) items.add(new JSONObject(true).fluentPut(key, line));
        return items;
    }

    private static List<String> read(String base64) {
        List<String> lines = new ArrayList<>();
        File image = null;
        try {
            image = File.createTempFile("ocr", ".img");
            Files.write(image.toPath(), Base64.getMimeDecoder().decode(base64));
            ProcessBuilder tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "eng", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            tesseract.environment().put("OMP_THREAD_LIMIT", "1"); // its threads spin for minutes on a busy machine
            Process p = tesseract.start();
            for (String line : new String(p.getInputStream().readAllBytes(), UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
            p.waitFor();
        } catch (Exception e) {
            System.err.println("[standin] OCR: " + e);
        } finally {
            if (image != null) image.delete();
        }
        return lines;
    }
}
