/*
 * Contract for building an Excel file in steps: create the file, add a sheet, fill or insert
 * cells, then close. The builder methods return MyECreator so that calls can be chained.
 */
package com.quavoro.dxb.custom.contacts.excel;

import java.io.IOException;
import java.util.ArrayList;

import jxl.write.WritableCellFormat;
import jxl.write.WriteException;

public interface ExcelCreator {

    MyECreator createExcel(String absolutedPath, String fileName) throws IOException;

    MyECreator createSheet(String sheetName);


    MyECreator fillContent(int x, int y, String content, WritableCellFormat writableCellFormat) throws WriteException;


    MyECreator fillAll(ArrayList<String> title, ArrayList<String> content) throws WriteException;


    MyECreator insertColumn(int columnIndex);


    void close() throws IOException, WriteException;


}
