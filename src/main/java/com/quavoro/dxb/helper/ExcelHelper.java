/*
 * Exports rows to legacy .xls files with JExcelApi, splitting the data over sheets of at most
 * 65535 rows each. initExcel first builds the shared cell formats, then creates a file with one
 * titled, header-rowed sheet per block of rows. writeObjListToExcel then opens that same path as a
 * template, copies it into a writable workbook, fills data from row 1 down and writes it back in
 * place. The formats live in public static fields that only format() sets, and the data cells use
 * contentFormat. So format(), which initExcel calls, must have run in the process before any
 * write.
 */
package com.quavoro.dxb.helper;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import com.quavoro.dxb.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 工具类，导出excel表时用到
 * 根据需求，自己修改
 *
 */
public class ExcelHelper {
    /**
     * Rows per sheet. Both the sheet count in initExcel and the row windows in writeObjListToExcel
     * divide by this value.
     */
    private static final int MAX_NUM = 65535;
    public static final String UTF8_ENCODING = "UTF-8";
    public static final String GBK_ENCODING = "GBK";

    /**
     * 定义输出的字体样式
     */
    public static WritableCellFormat arial14format = null;
    public static WritableFont arial14font = null;
    public static WritableCellFormat arial10format = null;
    public static WritableFont arial10font = null;
    public static WritableCellFormat contentFormat = null;
    public static WritableFont contentFont = null;

    /**
     * 单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等...
     */
    public static void format() {
        // Each call replaces all six static font and format fields with new objects. A
        // WriteException is only printed, and any field after the failing step keeps its previous
        // value.
        try {
            // 文字的格式
            // 标题格式
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);
            // 表头格式
            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);
            // 内容格式
            contentFont = new WritableFont(WritableFont.ARIAL, 10);
            contentFormat = new WritableCellFormat(contentFont);
            contentFormat.setAlignment(Alignment.CENTRE);
            contentFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于初始化创建excel，保留抬头、头行信息的excel
     *
     * @param fileName 要生成的文件路径
     */
    public static void initExcel(String fileName, String[] colName, int count) {
        // The formats are rebuilt first because the labels below use the static format fields.
        format();
        WritableWorkbook workbook = null;
        try {
            FileUtils.createFileByDeleteOldFile(fileName);
            workbook = Workbook.createWorkbook(new File(fileName));
            // 分sheet存放
            for (int j = 0; j < (count / MAX_NUM + (count % MAX_NUM > 0 ? 1 : 0)); j++) {
                // The first sheet gets the bare base name and later sheets append their index,
                // giving base, base1, base2.
                WritableSheet sheet = workbook.createSheet("收藏客户"
                        + (j == 0 ? "" : j),
                        j);
                sheet.addCell(new Label(0, 0, fileName, arial14format));
                for (int i = 0; i < colName.length; i++) {
                    sheet.addCell(new Label(i, 0, colName[i], arial10format));
                }
                // Row 0 holds the title and the column names and gets a fixed height of 340.
                sheet.setRowView(0, 340);
            }
            // 写入工作表
            workbook.write();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Errors are only printed. The workbook is still closed in every case so the file is
            // released.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 用于将java集合解析写入到excel中
     *
     * @param objList 存放数据的集合，一行数据{"吕布,站神,赤兔","刘备,哭神,徐庶"}
     * @return 是否写入excel
     */
    public static boolean writeObjListToExcel(List<List<String>> objList, String sourceFileName) {
        // Returns true when there is nothing to write (a null or empty list) or when the write
        // succeeds. Returns false after any exception.
        boolean returnFlag = false;
        if (null != objList && objList.size() > 0) {
            WritableWorkbook workbook = null;
            InputStream inputStream = null;
            Workbook templateWorkbook = null;
            try {
                //资源文件编码
                WorkbookSettings settings = new WorkbookSettings();
                settings.setEncoding(UTF8_ENCODING);
                //读取资源文件
                inputStream = new FileInputStream(new File(sourceFileName));
                templateWorkbook = Workbook.getWorkbook(inputStream);

                //目标导出文件，根据资源文件中的模板写入新导出文件中
                workbook = Workbook.createWorkbook(new File(sourceFileName), templateWorkbook);

                // Row blocks follow the template's sheet count. Sheet j takes list indexes j*65535
                // through (j+1)*65535-1, stopping at the end of the list. Rows past the last
                // template sheet are not written.
                for (int j = 0; j < templateWorkbook.getSheets().length; j++) {
                    WritableSheet wsheet = workbook.getSheet(j);
                    //循环写入行数据
                    for (int i = j * MAX_NUM; i < j * MAX_NUM + MAX_NUM && i < objList.size(); i++) {
                        // For any non-negative i the test is false, so loop starts as i. The
                        // modulo plus one then gives the row inside the sheet, below the header.
                        // For example, i 0 gives row 1, and i 65535 on sheet 1 also gives row 1.
                        int loop = (MAX_NUM - i) > MAX_NUM ? i / MAX_NUM : i;
                        loop = loop % MAX_NUM + 1;
                        List<String> tmpList = objList.get(i);
                        //循环写入列数据
                        for (int k = 0; k < tmpList.size(); k++) {
                            wsheet.addCell(new Label(k, loop, tmpList.get(k), contentFormat));
                            //设置单元格宽度,列宽根据内容的宽度来设置
                            if (tmpList.get(k).length() <= 5) {
                                wsheet.setColumnView(k, tmpList.get(k).length() + 8);
                            } else {
                                wsheet.setColumnView(k, tmpList.get(k).length() + 5);
                            }
                        }
                        // Data rows get a fixed height of 500.
                        wsheet.setRowView(loop, 500);
                    }
                }
                workbook.write();
            } catch (Exception e) {
                // The partly written file is deleted before returning false. The finally block
                // still runs to close every resource.
                FileUtils.deleteFile(sourceFileName);
                return false;
            } finally {
                if (workbook != null) {
                    try {
                        workbook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (templateWorkbook != null) {
                    templateWorkbook.close();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            returnFlag = true;
        } else {
            returnFlag = true;
        }

        return returnFlag;
    }
}
