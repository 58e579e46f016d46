package com.quavoro.dxb.helper;

import c.d.a_2;
import c.d.c_2;
import c.d.d_2;
import c.d.f;
import c.f.aa;
import c.f.m;
import c.f.u;
import c.f.v;
import c.f.z;
import c.y;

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
    private static final int MAX_NUM = 65535;
    public static final String UTF8_ENCODING = "UTF-8";
    public static final String GBK_ENCODING = "GBK";

    /**
     * 定义输出的字体样式
     */
    public static u arial14format = null;
    public static v arial14font = null;
    public static u arial10format = null;
    public static v arial10font = null;
    public static u arial12format = null;
    public static v arial12font = null;

    /**
     * 单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等...
     */
    public static void format() {
        try {
            // 文字的格式
            // 标题格式
            arial14font = new v(v.o_4, 14, v.t);
            arial14font.a(f.T);
            arial14format = new u(arial14font);
            arial14format.b(a_2.c);
            arial14format.a(c_2.b, d_2.b);
            arial14format.a(f.O);
            // 表头格式
            arial10font = new v(v.o_4, 10, v.t);
            arial10format = new u(arial10font);
            arial10format.b(a_2.c);
            arial10format.a(c_2.b, d_2.b);
            arial10format.a(f.am);
            // 内容格式
            arial12font = new v(v.o_4, 10);
            arial12format = new u(arial12font);
            arial10format.b(a_2.c);
            arial12format.a(c_2.b, d_2.b);
        } catch (aa e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于初始化创建excel，保留抬头、头行信息的excel
     *
     * @param fileName 要生成的文件路径
     */
    public static void initExcel(String fileName, String[] colName, int count) {
        format();
        z workbook = null;
        try {
            FileUtils.createFileByDeleteOldFile(fileName);
            workbook = y.b(new File(fileName));
            // 分sheet存放
            for (int j = 0; j < (count / MAX_NUM + (count % MAX_NUM > 0 ? 1 : 0)); j++) {
                c.f.y sheet = workbook.a("收藏客户"
                        + (j == 0 ? "" : j),
                        j);
                sheet.a(new m(0, 0, fileName, arial14format));
                for (int i = 0; i < colName.length; i++) {
                    sheet.a(new m(i, 0, colName[i], arial10format));
                }
                sheet.c(0, 340);
            }
            // 写入工作表
            workbook.f();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.e();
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
        boolean returnFlag = false;
        if (null != objList && objList.size() > 0) {
            z workbook = null;
            InputStream inputStream = null;
            try {
                //资源文件编码
                c.z settings = new c.z();
                settings.a(UTF8_ENCODING);
                //读取资源文件
                inputStream = new FileInputStream(new File(sourceFileName));
                y workbook1 = y.a(inputStream);

                //目标导出文件，根据资源文件中的模板写入新导出文件中
                workbook = y.a(new File(sourceFileName), workbook1);

                for (int j = 0; j < workbook1.a().length; j++) {
                    c.f.y wsheet = workbook.a(j);
                    //循环写入行数据
                    for (int i = j * MAX_NUM; i < j * MAX_NUM + MAX_NUM && i < objList.size(); i++) {
                        int loop = (MAX_NUM - i) > MAX_NUM ? i / MAX_NUM : i;
                        loop = loop % MAX_NUM + 1;
                        List<String> tmpList = objList.get(i);
                        //循环写入列数据
                        for (int k = 0; k < tmpList.size(); k++) {
                            wsheet.a(new m(k, loop, tmpList.get(k), arial12format));
                            //设置单元格宽度,列宽根据内容的宽度来设置
                            if (tmpList.get(k).length() <= 5) {
                                wsheet.b(k, tmpList.get(k).length() + 8);
                            } else {
                                wsheet.b(k, tmpList.get(k).length() + 5);
                            }
                        }
                        wsheet.c(loop, 500);
                    }
                }
                workbook.f();
            } catch (Exception e) {
                FileUtils.deleteFile(sourceFileName);
                return false;
            } finally {
                if (workbook != null) {
                    try {
                        workbook.e();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
