/*
 * Pulls the plain text out of an attachment stream so phone numbers can be searched in it,
 * choosing a reader by the file name's extension. Legacy .xls and .doc go to the jxl and
 * textmining libraries, .txt is decoded as UTF-8, and the zipped .xlsx and .docx formats are
 * unpacked into a temporary folder under the email path and their XML parts walked with a pull
 * parser. Both zip readers use that same folder, deleting it before unpacking and again when done,
 * so they must not run at the same time. Numeric text passes through formatString so spreadsheet
 * numbers come out as plain digits. The .xls, .xlsx and .docx readers swallow their errors and
 * return whatever text they had gathered.
 */
package com.quavoro.dxb.helper.email;

import android.util.Xml;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.FileUtils;
import com.quavoro.dxb.utils.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.textmining.text.extraction.WordExtractor;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadFileUtils {

    /**
     * Only the first worksheet part is read; other sheets are ignored.
     */
    private static final String SHEET = "/xl/worksheets/sheet1.xml";
    private static final String SHAREDSTRINGS = "/xl/sharedStrings.xml";
    private static final String WORKBOOK = "/xl/workbook.xml";

    private static final String WORD_F = "/word/document.xml";


    private static final String XLS = ".xls";
    private static final String XLSX = ".xlsx";
    private static final String DOCX = ".docx";
    private static final String DOC = ".doc";
    private static final String TXT = ".txt";


    /**
     * The extension is lowercased, so "A.XLSX" is read as .xlsx; an empty name or an unknown
     * extension gives empty text without touching the stream.
     */
    public static StringBuilder readFile(InputStream inputStream, String fileName) throws Exception {
        if (DataUtils.isEmpty(fileName)) {
            return new StringBuilder();
        }
        String extension = FileUtils.getFileExtension(fileName).toLowerCase();
        if (XLSX.equals(extension)) {
            return readXlsx(inputStream);
        } else if (XLS.equals(extension)) {
            return readXls(inputStream);
        } else if (DOCX.equals(extension)) {
            return readDOCX(inputStream);
        } else if (DOC.equals(extension)) {
            return readDoc(inputStream);
        } else if (TXT.equals(extension)) {
            return readTxt(inputStream);
        } else {
            return new StringBuilder();
        }
    }

    /**
     * Only the first sheet is read, row by row; each cell, even an empty one, adds one line, so a
     * sheet of 2 rows and 3 columns always yields 6 lines.
     */
    public static StringBuilder readXls(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(inputStream);
            Sheet[] sheets = workbook.getSheets();
            if (!DataUtils.isEmpty(sheets)) {
                Sheet sheet = sheets[0];
                int columns = sheet.getColumns();
                int rows = sheet.getRows();
                //根据行与列获得该单元格所在的Cell对象,包含了该单元格所有信息

                for (int i = 0; i < rows; i++)
                    for (int j = 0; j < columns; j++) {
                        Cell cell = sheet.getCell(j, i);
                        String string = "";
                        if (cell.getType() == CellType.NUMBER) {
                            NumberCell numericCell = (NumberCell) cell;
                            double number = numericCell.getValue();
                            // Number cells are re-rendered: 13800000000 arrives as the double
                            // 1.38E10, Double.toString gives "1.38E10", and formatString turns
                            // that back into "13800000000", keeping long digit runs intact.
                            string = formatString(Double.toString(number));
                        } else {
                            string = cell.getContents();
                        }
                        stringBuilder.append(string);
                        stringBuilder.append("\n");
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
        return stringBuilder;
    }

    /**
     * 读取xlsx文件
     */
    public static StringBuilder readXlsx(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();

        String path = FileUtils.getEmailPath() + "Temp";
        List<String> datas = new ArrayList<>();
        InputStream sharedStringsIn = null, sheetIn = null, workbookIn = null;
        try {
            // Clearing first keeps files left from an earlier unpack from being read as part of
            // this one.
            FileUtils.deleteDir(path);
            ZipUtils.unZip(inputStream, path);

            if (FileUtils.isFileExists(path + SHAREDSTRINGS)) {
                sharedStringsIn = new FileInputStream(path + SHAREDSTRINGS);
            }
            if (FileUtils.isFileExists(path + SHEET)) {
                sheetIn = new FileInputStream(path + SHEET);
            }
            if (FileUtils.isFileExists(path + WORKBOOK)) {
                workbookIn = new FileInputStream(path + WORKBOOK);
            }
            // When the first attribute of the first sheet element is entirely in the 0x4E00–0x9FA5
            // range, the sheet's t elements are read as well as its v values.
            boolean isChNum = isChinese(parseSheets(workbookIn));
            // Without a shared-strings part every v value is written as-is and t elements are not
            // read.
            if (sharedStringsIn == null) {
                ReadFileUtils.parseSheet1(sheetIn, sb, datas, false);
            } else {

                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(sharedStringsIn, "utf-8");
                StringBuilder item = null;
                boolean inPhonetic = false;

                int eventType = xmlPullParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    switch (eventType) {
                        case XmlPullParser.START_TAG:

                            // The t elements of each si are joined in document order, because a list
                            // index must equal the shared-string index that a cell's v refers to.
                            String tag = xmlPullParser.getName();
                            if ("si".equalsIgnoreCase(tag)) {
                                item = new StringBuilder();
                            } else if ("rPh".equalsIgnoreCase(tag)) {
                                // Phonetic runs inside rPh hold reading hints, not cell text, so
                                // their t content is kept out of the string.
                                inPhonetic = true;
                            } else if ("t".equalsIgnoreCase(tag)) {
                                String content = xmlPullParser.nextText();
                                if (item != null && !inPhonetic) {
                                    item.append(content);
                                }
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            // An si adds its text even when empty, keeping list positions aligned
                            // with shared-string indexes.
                            if ("si".equalsIgnoreCase(xmlPullParser.getName()) && item != null) {
                                datas.add(item.toString());
                                item = null;
                            } else if ("rPh".equalsIgnoreCase(xmlPullParser.getName())) {
                                inPhonetic = false;
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
                ReadFileUtils.parseSheet1(sheetIn, sb, datas, isChNum);


            }
        } catch (Exception e) {
        } finally {
            if (sharedStringsIn != null) {
                sharedStringsIn.close();
            }
            if (workbookIn != null) {
                workbookIn.close();
            }
            if (sheetIn != null) {
                sheetIn.close();
            }
            // The temporary folder is deleted even after a failure.
            FileUtils.deleteDir(path);
        }
        return sb;
    }

    /**
     * Every t element's text goes on its own line, so a paragraph whose text is split into several
     * runs comes out over several lines; a file without the main document part gives empty text.
     */
    private static StringBuilder readDOCX(InputStream inputStream) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        String path = FileUtils.getEmailPath() + "Temp";
        InputStream read = null;
        try {
            FileUtils.deleteDir(path);
            ZipUtils.unZip(inputStream, path);

            XmlPullParser xmlPullParser = Xml.newPullParser();

            if (FileUtils.isFileExists(path + WORD_F)) {
                read = new FileInputStream(path + WORD_F);

                xmlPullParser.setInput(read, "utf-8");

                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            String name = xmlPullParser.getName();
                            if (name.equalsIgnoreCase("t")) {
                                String nextText = xmlPullParser.nextText();
                                stringBuilder.append(nextText);
                                stringBuilder.append("\n");
                            }
                            break;
                    }

                    eventType = xmlPullParser.next();
                }
            }
        } catch (Exception e) {
        } finally {
            if (read != null) {
                read.close();
            }
            FileUtils.deleteDir(path);
        }

        return stringBuilder;
    }

    /**
     * Hands the whole stream to WordExtractor; its exceptions pass to the caller.
     */
    private static StringBuilder readDoc(InputStream inputStream) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        WordExtractor ex = new WordExtractor();
        String doc = ex.extractText(inputStream);
        stringBuilder.append(doc);

        return stringBuilder;
    }

    /**
     * Reads the stream to its end in 8 KB chunks and decodes all bytes as UTF-8 at once, so a
     * multi-byte character split across two chunks still decodes whole.
     */
    private static StringBuilder readTxt(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] by = new byte[8192];
        int len;
        while ((len = inputStream.read(by)) != -1) {
            out.write(by, 0, len);
        }
        return new StringBuilder(new String(out.toByteArray(), "UTF-8"));
    }


    /**
     * A c element with t="s" marks the following v as an index into datas, so <c
     * t="s"><v>3</v></c> writes datas.get(3); any other v is written after formatString. The flag
     * set by a c holds for every v until the next c.
     */
    private static void parseSheet1(InputStream sheet1, StringBuilder stringBuilder, List<String> datas, boolean isChinese) throws XmlPullParserException, IOException {

        if (sheet1 == null) {
            return;
        }

        XmlPullParser xmlPullParser = Xml.newPullParser();
        boolean isValue = false;

        xmlPullParser.setInput(sheet1, "utf-8");

        int eventType = xmlPullParser.getEventType();

        while (XmlPullParser.END_DOCUMENT != eventType) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = xmlPullParser.getName();

                    // In this mode every t element's text, such as inline cell strings, is written
                    // directly alongside the v values.
                    if (isChinese && name.equalsIgnoreCase("t")) {
                        stringBuilder.append(formatString(xmlPullParser.nextText()));
                        stringBuilder.append("\n");
                    } else {
                        if (name.equalsIgnoreCase("c")) {
                            String t = xmlPullParser.getAttributeValue(null, "t");

                            if (t != null && "s".equalsIgnoreCase(t)) {
                                isValue = true;
                            } else {
                                isValue = false;
                            }
                        } else if (name.equalsIgnoreCase("v")) {
                            String v = xmlPullParser.nextText();
                            try {
                                if (v != null) {
                                    if (isValue) {
                                        // parseInt or get throws for a non-numeric or out-of-range
                                        // index, which the catch below handles.
                                        String valueXml = datas.get(Integer.parseInt(v));
                                        stringBuilder.append(formatString(valueXml));
                                    } else {
                                        stringBuilder.append(formatString(v));
                                    }
                                    stringBuilder.append("\n");
                                }
                            } catch (Exception e) {
                                // 共享字符串索引无效时跳过该单元格
                            }
                        }
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }

    /**
     * Returns the first attribute, by position rather than by name, of the first sheet element in
     * the workbook part, or "" when there is no workbook part or no such element; readXlsx feeds
     * the result to isChinese.
     */
    private static String parseSheets(InputStream workbookIn) throws XmlPullParserException, IOException {
        if (workbookIn == null) {
            return "";
        }

        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(workbookIn, "utf-8");
        String name = "";
        int eventType = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = xmlPullParser.getName();
                    if (name.equalsIgnoreCase("sheet") && xmlPullParser.getAttributeCount() > 0) {
                        return xmlPullParser.getAttributeValue(0);
                    }

            }
            eventType = xmlPullParser.next();
        }
        return "";
    }

    /**
     * Numeric strings lose trailing zeros and exponent notation: "1.500" gives "1.5", and "100"
     * stays "100" because toPlainString undoes the 1E+2 that stripTrailingZeros makes. Anything
     * BigDecimal cannot parse, including null, is returned unchanged.
     */
    private static String formatString(String origin) {
        String res = origin;
        try {
            BigDecimal bigDecimal = new BigDecimal(origin);
            bigDecimal = bigDecimal.stripTrailingZeros();
            res = bigDecimal.toPlainString();
        } catch (Throwable ignored) {
        }
        return res;
    }

    /**
     * Every char must fall in the range; an empty string has none to fail, so it returns true,
     * which means a workbook with no sheet attribute turns on t reading in parseSheet1.
     */
    public static boolean isChinese(String origin) {
        if (origin == null) {
            return false;
        }
        for (char c : origin.toCharArray()) {
            if (!isChinese(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests one UTF-16 char, so a character outside the Basic Multilingual Plane, stored as a
     * surrogate pair, never counts.
     */
    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

}
