// Stand-in for ZzExcelCreator (me.zhouzhuo.zzexcelcreator), written for this app over jxl; not the library's code.
package me.zhouzhuo.zzexcelcreator;

import java.io.File;
import java.io.IOException;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WriteException;

public class ZzExcelCreator {
    private Workbook workbook;
    private Sheet sheet;

    public static ZzExcelCreator getInstance() {
        return new ZzExcelCreator();
    }

    public ZzExcelCreator openExcel(File file) throws IOException, BiffException {
        workbook = Workbook.getWorkbook(file);
        return this;
    }

    public ZzExcelCreator openSheet(int index) {
        sheet = workbook.getSheet(index);
        return this;
    }

    public String getCellContent(int col, int row) {
        return sheet.getCell(col, row).getContents();
    }

    public void close() throws IOException, WriteException {
        workbook.close();
    }
}
