/*
 * Writes an Excel workbook through jxl using one shared singleton instance. Calls must run in
 * order: createExcel, then createSheet, then fillContent, fillAll or insertColumn, then close. The
 * null checks throw NullPointerException when a step is missing. The workbook and the current
 * sheet live in fields between calls, so all users of getInstance share one open workbook at a
 * time. close writes the file and clears both fields, after which the instance can start a new
 * file.
 */
package com.quavoro.dxb.custom.contacts.excel;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.custom.ParamConstant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class MyECreator implements ExcelCreator {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MyECreator creator;

    private WritableSheet writableSheet;
    private WritableWorkbook writableWorkbook;

    public static MyECreator getInstance() {
        if (creator == null) {
            synchronized (MyECreator.class) {
                if (creator == null) {
                    creator = new MyECreator();
                }
            }
        }
        return creator;
    }

    @Override
    public MyECreator createExcel(String absolutedPath, String fileName) throws IOException {

        File dirFile = new File(absolutedPath);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(absolutedPath + File.separator + fileName);
        // Nothing is written to the file until close calls write.
        writableWorkbook = Workbook.createWorkbook(file);
        return this;
    }

    @Override
    public MyECreator createSheet(String s) {
        checkNullFirst();
        // Index 0 puts each new sheet first, so later sheets appear before earlier ones, and fill
        // calls target only the newest sheet.
        writableSheet = writableWorkbook.createSheet(s, 0);
        return this;
    }

    /**
     * x is the column and y is the row, both zero-based, as in jxl's Label; a null format leaves
     * jxl's default formatting.
     */
    public MyECreator fillContent(
            int x,
            int y,
            String content,
            WritableCellFormat writableCellFormat) throws WriteException {
        checkNullFirst();
        checkNullSecond();

        if (writableCellFormat == null) {
            writableSheet.addCell(new Label(x, y, content));
        } else {
            writableSheet.addCell(new Label(x, y, content, writableCellFormat));
        }
        return this;

    }


    /**
     * Writes the titles across row 0 and the contents row by row from row 1, with x cells per row.
     * The row count uses integer division, so a partial last row is dropped: 3 titles and 7
     * contents give 2 rows of 3, and the seventh value is not written. title must not be empty, or
     * the division throws ArithmeticException.
     */
    public MyECreator fillAll(ArrayList<String> title, ArrayList<String> contents) throws WriteException {

        int x = title.size();
        int y = contents.size() / title.size();

        checkNullFirst();
        checkNullSecond();

        for (int j = 0; j < x; j++) {
            writableSheet.addCell(new Label(j, 0, title.get(j)));
            // Width 15 is set only on columns that have a title.
            writableSheet.setColumnView(j, 15);
        }

        for (int i = 0; i < y; i++) {
            for (int j = 0; j < x; j++) {
                if ((i * x + j) > contents.size() - 1) {
                    System.out.println("(i*col+j)" + (i * x + j));
                    return this;
                }
                writableSheet.addCell(new Label(j, i + 1, contents.get(i * x + j)));
            }
        }
        return this;
    }

    public MyECreator insertColumn(int columnIndex) {
        checkNullFirst();
        checkNullSecond();
        writableSheet.insertColumn(columnIndex);

        return this;
    }



    /**
     * No file is produced until this runs. The fields are cleared afterwards, so any further fill
     * call throws until createExcel and createSheet run again.
     */
    public void close() throws IOException, WriteException {
        checkNullFirst();
        writableWorkbook.write();
        writableWorkbook.close();	//写入完毕之后及时关闭

        writableWorkbook = null;
        writableSheet = null;
    }

    private void checkNullFirst() {
        if (writableWorkbook == null) {
            throw new NullPointerException("writableWorkbook is null, please invoke the #createExcel(String, String) method or the #openExcel(File) method first.");
        }
    }

    private void checkNullSecond() {
        if (writableSheet == null) {
            throw new NullPointerException("writableSheet is null, please invoke the #createSheet(String) method or the #openSheet(int) method first.");
        }
    }

    public static Intent getExcelFileIntent(File param) {
        
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets a non-activity context start the viewer, which reads the file through the
        // app's FileProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider.getUriForFile throws IllegalArgumentException unless the file lies under a
        // path that this authority is configured to share.
        intent.setDataAndType(FileProvider.getUriForFile(BaseApplication.getInstance(), ParamConstant.FILE_PROVIDER_AUTHORITY, param), "application/vnd.ms-excel");
        return intent;
    }

}
