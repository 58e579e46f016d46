/*
 * Stand-in for the app's backend (not available): the older generation's mailbox import (Service/EmailImport/List and
 * Download), written from ImportTelByEmailActivity through NetOptionHelper (used when the e-mail compatibility mode
 * is off). The mailbox is the one at the account's bound address (User/UpdateInfo's EmailAccount), the same one the
 * newer import reads (ImportRoutes.MAILS). Mail comes from outside the app: tests hand it in through
 * Backend.mailArrives. As the service does, an attachment is read when it arrives: .xls with jxl, .doc with
 * tm-extractors, anything else as text.
 */
package standin;

import static standin.OldRoutes.answer;
import static standin.OldRoutes.fail;
import static standin.OldRoutes.onUser;
import static standin.OldRoutes.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.textmining.text.extraction.WordExtractor;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

final class EmailImportRoutes {
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");

    private EmailImportRoutes() {
    }

    static void mail(String address, String title, String fileName, byte[] file) {
        String text;
        try {
            text = read(fileName.toLowerCase(), file);
        } catch (Exception e) {
            text = "";
        }
        ImportRoutes.mail(address, title, text);
    }

    private static String read(String name, byte[] file) throws Exception {
        if (name.endsWith(".doc")) return new WordExtractor().extractText(new ByteArrayInputStream(file));
        if (!name.endsWith(".xls")) return new String(file, StandardCharsets.UTF_8);
        StringBuilder text = new StringBuilder();
        Workbook book = Workbook.getWorkbook(new ByteArrayInputStream(file));
        for (Sheet sheet : book.getSheets()) {
            for (int row = 0; row < sheet.getRows(); row++) {
                for (Cell cell : sheet.getRow(row)) {
                    text.append(cell instanceof NumberCell ? new BigDecimal(((NumberCell) cell).getValue()).toPlainString()
                            : cell.getContents()).append('\t');
                }
                text.append('\n');
            }
        }
        book.close();
        return text.toString();
    }

    /** The mails at the account's bound address, oldest first. */
    private static List<JSONObject> box(Account a) {
        return ImportRoutes.MAILS.getOrDefault(a.info.getString("email"), new ArrayList<>());
    }


    static void install(Backend b) {
        onUser(b, "/Service/EmailImport/List", (r, a) -> {
            if (a.info.getString("email").isEmpty()) return fail("请先绑定邮箱");
            JSONArray list = new JSONArray();
            for (JSONObject m : box(a)) list.add(new JSONObject(true).fluentPut("Id", m.get("id")).fluentPut("Title", m.get("title")));
            return ok(null).fluentPut("datas", list);
        });
        // ids: the positions of the chosen mails in the list ("0,3,"); info: the mobile numbers in their attachments,
        // one a line.
        onUser(b, "/Service/EmailImport/Download", (r, a) -> {
            List<JSONObject> box = box(a);
            StringJoiner tels = new StringJoiner("\n");
            for (String id : r.param("ids").split(",")) {
                if (id.isEmpty()) continue;
                int position = Integer.parseInt(id);
                if (position >= box.size()) return fail("邮件不存在");
                Matcher m = PHONE.matcher(box.get(position).getString("attachment"));
                while (m.find()) tels.add(m.group());
            }
            return answer(true, tels.toString(), null);
        });
    }
}
