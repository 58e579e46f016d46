/*
 * Lists the .txt, .xls and .xlsx files found directly in the Download/WeiXin folder of external
 * storage, newest first, lets the user tick one, and extracts phone numbers from it when the
 * confirm button is pressed. loadFileList builds the list and a fresh adapter, and the adapter's
 * binding step records the ticked file in itemConfirm. onClick reads itemConfirm and picks the
 * text, xls or xlsx reader by suffix. Each reader flattens the file into one string and passes it
 * through ValidatorUtils. It then either posts a 号码导入 event carrying the result and mapParam and
 * finishes, or shows an import-failed dialog that links to the help page.
 */
package com.quavoro.dxb.mode;

import android.os.Bundle;
import android.os.Environment;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.HookCheckBox;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;
import com.quavoro.dxb.custom.WebViewHtmlActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WriteException;

import me.zhouzhuo.zzexcelcreator.ZzExcelCreator;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 从微信下载目录中选择文档并解析其中的号码
 */
public class WeChatDocumentActivity extends BaseRecedeActivity implements View.OnClickListener {

    /**
     * Adapter position of the ticked row; it starts at 0, so the first listed file is ticked as
     * soon as the list is bound.
     */
    private int checkIndex;

    @BindView(R.id.rv_refresh_all)
    RecyclerView recyclerView;
    /**
     * Replaced by a new instance on every call to loadFileList, including each pull-to-refresh.
     */
    private MyAdapter adapter;
    @BindView(R.id.tv_select_confirm_name)
    TextView tvSelectConfirmName;
    @BindView(R.id.tv_select_confirm)
    TextView tvSelectConfirm;
    /**
     * File the readers work on. It is set only inside MyAdapter.convert when the ticked row is
     * bound, and stays null while the list is empty.
     */
    private File itemConfirm;
    /**
     * Holds only files whose names end in .txt, .xls or .xlsx, sorted newest first by
     * FileComparator.
     */
    private List<File> fileList;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Passed to the name-and-number extraction in the text reader and sent with every posted
     * import event, so the event receiver sees whatever that extraction put into it.
     */
    protected Map<String, Object> mapParam = new HashMap<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wechat_document;
    }

    @Override
    protected String getAppBarTitle() {
        return "微信导入";
    }

    @Override
    protected String getAppBarRight() {
        return "帮助";
    }

    /**
     * 标题Bar的右侧Icon监听
     */
    @Override
    protected View.OnClickListener getClickBarRight() {
        // Opens the same help page that the failure dialogs' help button opens, titled 微信导入失败.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "微信导入失败");
                bundle.putString("urlAddress", UrlConstant.server("http://headimg.example/helpImg/wxdr.png"));
                enterActivity(bundle, WebViewHtmlActivity.class);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the listener below and loadFileList touch recyclerView,
        // tvSelectConfirm and swipeRefreshLayout.
        ButterKnife.bind(this);
        viewViewById(true);
        tvSelectConfirm.setOnClickListener(this);
        loadFileList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_confirm:
                // Nothing is ticked yet when the folder holds no matching files, because convert
                // never runs.
                if (itemConfirm == null) {
                    ToastUtil.showToast(mContext, "暂未选择文件!");
                    return;
                }

                // The list only holds the three suffixes, so a name matching neither .txt nor .xls
                // here ends in .xlsx; ".xlsx" does not end with ".xls", so the xls branch never
                // catches it.
                if (itemConfirm.getName().endsWith(".txt")) {
                    onReadInformationTxt();
                } else if (itemConfirm.getName().endsWith(".xls")) {
                    onReadInformationXls();
                } else {
                    onReadInformationXlsX();
                }
                break;
        }
    }

    /**
     * Empties the current list, then rebuilds the list, adapter and refresh listeners from the
     * folder as it is now.
     */
    private void onRefreshTaskIndex() {
        fileList.clear();
        loadFileList();
    }


    /**
     * 获取文件名过滤.txt、.xls、.xlsx后缀文件，将需要的文件进行展示
     * 通过adapter集合的方式批量展示
     */
    private String loadFileList() {
        // Scans Download/WeiXin under external storage and keeps the matching files. It then
        // attaches a new adapter and the pull-to-refresh and load-more listeners, and always
        // returns an empty string.
        File rootPath = Environment.getExternalStorageDirectory();
        fileList = new ArrayList<>();
        String path = rootPath + File.separator + "Download/WeiXin/";
        File f = new File(path);
        File[] files = f.listFiles();

        // listFiles gives null when the folder is missing or cannot be read; the method then
        // returns before any adapter or refresh listener is attached.
        if (files == null) {
            return "";
        }

        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i].getPath());
            if (file.getName().endsWith(".txt")) {
                fileList.add(file);
            } else if (file.getName().endsWith(".xls")) {
                fileList.add(file);
            } else if (file.getName().endsWith(".xlsx")) {
                fileList.add(file);
            }

            /**文件时间进行排序*/
            Collections.sort(fileList, new FileComparator());
        }

        adapter = new MyAdapter(R.layout.item_wechat_document, fileList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index is stored here; rebinding every row through notifyDataSetChanged
                // makes convert clear the old tick, set the new one and update itemConfirm.
                checkIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        //开启下拉刷新
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshTaskIndex();


                // Refers to the adapter field, which by now is the new adapter created in
                // loadFileList.
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
        });
        // No paging exists, so a load-more gesture is ended at once.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        return "";
    }

    /**
     * 根据文件内容读取出数据
     */
    public void onReadInformationTxt() {
        /**读取出的文本内容*/
        String input = "";
        // Reads the whole chosen file as GBK text and hands it to ValidatorUtils. The result is
        // posted as an import event, or the failure dialog is shown when the validator returns an
        // empty string.
        RandomAccessFile raf = null;
        FileChannel channel = null;
        byte[] mBcc = null;
        try {
            if (itemConfirm == null) {
                return;
            }
            long fileLength = itemConfirm.length();

            // Files longer than 158576 bytes are refused with a toast before anything is read.
            if (fileLength > 158576) {
                ToastUtil.showToast(mContext, "文件过大，导入失败，最多处理1万条号码!");
                return;
            }

            int byteCount = (int) fileLength;

            /**定义我们的输入输出流*/
            raf = new RandomAccessFile(itemConfirm, "r");
            /**获得NIO通道*/
            channel = raf.getChannel();
            /**从通道里读回数据*/
            MappedByteBuffer buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, fileLength);
            // The mapped region is copied byte by byte into an array of the file's exact length,
            // so byteCount and fileLength cover the same range.
            mBcc = new byte[byteCount];
            for (int i = 0; i < fileLength; i++) {
                if (i >= 0 && i <= fileLength) {
                    mBcc[i] = buf.get(i);
                }
            }

            /**按GBK编码将字节转为文本*/
            input = new String(mBcc, 0, byteCount, "GBK");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the RandomAccessFile also closes the channel obtained from it, and this runs
            // on the early returns too.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // When reading fails, input stays an empty string and still goes through validation below.
        String phone;
        String taketel = SPUtil.getData(
                this.mContext, "Take_WX_NAME", "");

        // A stored setting equal to 开 switches to the extraction that also takes names and fills
        // mapParam; any other value, including the default empty string, extracts numbers only.
        if (taketel.equals("开")) {
            phone = ValidatorUtils.getUploadingNamePhone(input, mapParam);
        } else {
            phone = ValidatorUtils.getUploadingPhone(input);
        }
        // An empty validator result means no usable numbers: the dialog's help button dismisses it
        // and opens the help page, and the activity stays open.
        if (phone.equals("")) {
            bottomDialogCenter.isFastDoubleClick("导入失败",
                    "文件格式不正确", "我知道了", "查看帮助")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "微信导入失败");
                            bundle.putString("urlAddress", UrlConstant.server("http://headimg.example/helpImg/wxdr.png"));
                            enterActivity(bundle, WebViewHtmlActivity.class);
                        }
                    });
        } else {
            // A non-empty result is posted on the default EventBus together with mapParam, and the
            // screen closes.
            EventBus.getDefault().post(new AnyEventType("号码导入", phone, mapParam));
            finish();
        }

    }

    /**
     * Binds each file as one row showing its name and a check box; the ticked row also updates the
     * confirmation label and itemConfirm.
     */
    private class MyAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<File> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            TextView tvWeChatTime = (TextView) helper.getView(R.id.tv_we_chat_time);
            final HookCheckBox hbWx = (HookCheckBox) helper.getView(R.id.check_box_wx);
            tvWeChatTime.setText(item.getName());

            // convert runs for the ticked row whenever it is bound, so itemConfirm always follows
            // the row last bound at checkIndex.
            if (checkIndex == helper.getAdapterPosition()) {
                hbWx.setCheck(true);
                tvSelectConfirmName.setText(item.getName());
                itemConfirm = item;
            } else {
                hbWx.setCheck(false);
            }
        }
    }

    /**
     * 读取xls文件中的号码
     */
    private void onReadInformationXls() {
        // Reads the first sheet of an .xls file cell by cell into one string and validates it as
        // phone numbers.
        String phoneBook = "";
        FileInputStream inputStream = null;
        Workbook workbook = null;
        ZzExcelCreator creator = null;
        try {
            inputStream = new FileInputStream(itemConfirm);
            // The jxl workbook is used only to get the row and column counts of sheet 0; cell
            // texts come from ZzExcelCreator, whose getCellContent takes the column first and the
            // row second.
            workbook = Workbook.getWorkbook(inputStream);
            workbook.getNumberOfSheets();
            Sheet sheet = workbook.getSheet(0);
            int rows = sheet.getRows();
            int cols = sheet.getColumns();


            creator = ZzExcelCreator
                    .getInstance().openExcel(itemConfirm)
                    .openSheet(0);

            StringBuilder builder = new StringBuilder();
            String cellContent;
            // Cells are visited row by row, left to right. A cell whose digits pass isMobile is
            // appended with nothing after it, while any other cell is followed by a newline. For
            // example, a row with a passing cell A and a failing cell B adds "AB\n".
            for (int j = 0; j < rows; j++) {
                for (int i = 0; i < cols; i++) {
                    cellContent = creator.getCellContent(i, j);
                    String cellDigits = ValidatorUtils.getRetainFigure(cellContent);
                    if (ValidatorUtils.isMobile(cellDigits)) {
                        builder.append(cellContent).append("");
                    } else {
                        String cellText = creator.getCellContent(i, j);
                        builder.append(cellText).append("\n");
                    }
                }
            }

            // Closed here and set to null so the finally block does not close it a second time.
            creator.close();
            creator = null;
            phoneBook = builder.toString();
            //对文件进行验证并导入到界面显示
            String phone = ValidatorUtils.getUploadingPhone(phoneBook);
            if (phone.equals("")) {
                bottomDialogCenter.isFastDoubleClick("导入失败",
                        "文件格式不正确", "我知道了", "查看帮助")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialogCenter.bottomDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "微信导入失败");
                                bundle.putString("urlAddress", UrlConstant.server("http://headimg.example/helpImg/wxdr.png"));
                                enterActivity(bundle, WebViewHtmlActivity.class);
                            }
                        });
            } else {
                EventBus.getDefault().post(new AnyEventType("号码导入", phone, mapParam));
                finish();
            }
        } catch (IOException e) {
            // Each read failure shows the same toast suggesting a txt import, and nothing is
            // posted.
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
            e.printStackTrace();
        } catch (BiffException e) {
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
            e.printStackTrace();
        } catch (WriteException e) {
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
            e.printStackTrace();
        } finally {
            // Releases whatever was opened before a failure, in the reverse order of opening.
            if (creator != null) {
                try {
                    creator.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (workbook != null) {
                workbook.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取xlsx文件中的号码
     */
    public void onReadInformationXlsX() {
        // Reads an .xlsx file as a zip archive: first its shared-string table, then the first
        // worksheet, joining cell values into one string that goes through the same validation.
        StringBuilder builder = new StringBuilder();
        List<String> strings = new ArrayList<>();

        ZipFile xlsxFile = null;
        try {
            xlsxFile = new ZipFile(itemConfirm);
            /*通过ZipFile来获取一个zipentry，通过这个zipentry来构造一个InputStream*/
            ZipEntry sharedStringXML = xlsxFile.getEntry("xl/sharedStrings.xml");

            // Without a shared-string table the import stops with the failure toast; the finally
            // block still closes the archive.
            if (sharedStringXML == null) {
                ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
                return;
            }
            InputStream inputStream = xlsxFile.getInputStream(sharedStringXML);
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(inputStream, "utf-8");
            int evtType = xmlParser.getEventType();
            StringBuilder currentString = null;
            boolean inPhonetic = false;
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // The <t> texts of each <si> element, outside phonetic runs, are joined and
                        // added in document order, so a list index matches a shared-string index in
                        // the sheet.
                        if (tag.equalsIgnoreCase("si")) {
                            currentString = new StringBuilder();
                        } else if (tag.equalsIgnoreCase("rPh")) {
                            inPhonetic = true;
                        } else if (tag.equalsIgnoreCase("t") && currentString != null && !inPhonetic) {
                            currentString.append(xmlParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlParser.getName().equalsIgnoreCase("rPh")) {
                            inPhonetic = false;
                        } else if (xmlParser.getName().equalsIgnoreCase("si") && currentString != null) {
                            strings.add(currentString.toString());
                            currentString = null;
                        }
                        break;
                    default:
                        break;
                }
                evtType = xmlParser.next();

            }

            // Only the first worksheet is read; any other sheets are ignored.
            ZipEntry sheetXML = xlsxFile.getEntry("xl/worksheets/sheet1.xml");
            if (sheetXML == null) {
                ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
                return;
            }

            InputStream sheetStream = xlsxFile.getInputStream(sheetXML);
            xmlParser = Xml.newPullParser();
            xmlParser.setInput(sheetStream, "utf-8");


            evtType = xmlParser.getEventType();
            String value = null;
            // Set at each <c> start tag and read at the following <v>, so it always describes the
            // cell currently open.
            boolean isSharedType = false;
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        if (tag.equalsIgnoreCase("row")) {
                            //行开始标签无需处理
                        } else if (tag.equalsIgnoreCase("c")) {
                            // Only a cell with t="s" has its <v> used as an index into the
                            // shared strings; other cells keep <v> as the literal value.
                            String cellType = xmlParser.getAttributeValue(null, "t");
                            if ("s".equals(cellType)) {
                                System.out.println(true + "有");
                                //单元格"t"属性为"s"时按共享字符串处理
                                isSharedType = true;
                            } else {
                                System.out.println(isSharedType + "没有");
                                isSharedType = false;
                            }
                        } else if (tag.equalsIgnoreCase("v")) {
                            value = xmlParser.nextText();
                            if (value != null) {


                                if (isSharedType) {
                                    // For a shared cell, <v> holds a list index; for example, <c
                                    // t="s"><v>3</v></c> appends the fourth string collected from
                                    // sharedStrings.xml.
                                    String retainFigure = ValidatorUtils.getRetainFigure(strings.get(Integer.parseInt(value)));
                                    if (ValidatorUtils.isMobile(retainFigure)) {
                                        builder.append(strings.get(Integer.parseInt(value)));
                                    } else {
                                        builder.append(strings.get(Integer.parseInt(value)));
                                    }

                                } else {
                                    // A non-shared cell's <v> text is appended as it stands.
                                    // Values from the same row are joined with no separator.
                                    String retainFigure = ValidatorUtils.getRetainFigure(value);
                                    if (ValidatorUtils.isMobile(retainFigure)) {
                                        builder.append(value);
                                    } else {
                                        builder.append(value);
                                    }
                                }


                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = xmlParser.getName();
                        // value is not reset between rows, so once any <v> has been read, every
                        // later row end adds a newline; rows before the first value add none.
                        if (tag.equalsIgnoreCase("row")) {
                            if (value != null) {
                                builder.append("\n");
                            }
                        }
                    default:
                        break;
                }

                evtType = xmlParser.next();


            }

            System.out.println(builder);


        } catch (ZipException e) {
            // Each zip, I/O or XML failure shows the failure toast and returns before validation,
            // so nothing is posted.
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
            return;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
            return;
        } finally {
            // Closing the ZipFile also closes the entry streams opened from it, and this runs on
            // every early return above.
            if (xlsxFile != null) {
                try {
                    xlsxFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The fully read result goes through the same validation, and an empty one shows the
        // import-failed dialog.
        String phone = ValidatorUtils.getUploadingPhone(builder.toString());
        if (phone.equals("")) {
            bottomDialogCenter.isFastDoubleClick("导入失败",
                    "文件格式不正确", "我知道了", "查看帮助")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogCenter.bottomDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "微信导入失败");
                            bundle.putString("urlAddress", UrlConstant.server("http://headimg.example/helpImg/wxdr.png"));
                            enterActivity(bundle, WebViewHtmlActivity.class);
                        }
                    });
        } else {
            EventBus.getDefault().post(new AnyEventType("号码导入", phone, mapParam));
            finish();
        }
    }

    /**
     * 按修改时间倒序排列
     */
    class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            // Arguments are compared in swapped order to put the newest file first; for files
            // modified at 100 and 200, compare(100-file, 200-file) is Long.compare(200, 100) = 1,
            // so the 200-file sorts first.
            return Long.compare(file2.lastModified(), file1.lastModified());
        }
    }

}
