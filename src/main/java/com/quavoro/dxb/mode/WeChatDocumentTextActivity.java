/*
 * Screen where phone numbers are gathered into one text box and then handed on to the rest of the
 * app. Text comes from typing, from the clipboard through the paste control, or from a file opened
 * by an ACTION_VIEW intent. Plain text is read whole. Spreadsheets go to one of four readers,
 * chosen by the .xlsx suffix and by whether the Take_WX_NAME preference equals "开". The number
 * readers keep only cells whose digits pass ValidatorUtils.isMobile, while the name readers keep
 * every cell. The tidy control rewrites the box through ValidatorUtils and shows a line count, and
 * the import button normalises the text, posts it with mapParam on the EventBus and closes the
 * screen.
 */
package com.quavoro.dxb.mode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.AnyEventType;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.SPUtil;
import com.quavoro.dxb.custom.ToastUtil;
import com.quavoro.dxb.custom.ValidatorUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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
 * Serves as its own click listener for the four controls and as the text watcher of the box, but
 * the watcher callbacks are empty, so the count label changes only through the empty and tidy
 * actions.
 */
public class WeChatDocumentTextActivity extends BaseRecedeActivity implements TextWatcher, View.OnClickListener {
    /**
     * Extra parameters sent along with the imported numbers; in name mode the same map is handed
     * to getUploadingNamePhone before it is posted in the event.
     */
    protected Map<String, Object> mapParam = new HashMap<>();
    @BindView(R.id.edit_text_import)
    EditText editTextImport;
    @BindView(R.id.tv_phone_empty)
    TextView tvPhoneEmpty;
    @BindView(R.id.tv_phone_size)
    TextView tvPhoneSize;
    @BindView(R.id.btn_input_text)
    Button btnInputText;
    @BindView(R.id.tv_phone_paste)
    TextView tvPhonePaste;
    @BindView(R.id.tv_phone_tidy)
    TextView tvPhoneTidy;
    /**
     * Accumulator for clipboard pastes: each paste first reloads it from the box, so manual edits
     * are kept, then appends the clip and a newline; the empty action resets it.
     */
    String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the listener calls below, because it fills the view fields
        // they are set on.
        ButterKnife.bind(this);
        viewViewById(false);
        this.btnInputText.setOnClickListener(this);
        this.tvPhoneEmpty.setOnClickListener(this);
        this.tvPhonePaste.setOnClickListener(this);
        this.tvPhoneTidy.setOnClickListener(this);
        this.editTextImport.addTextChangedListener(this);
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // 临时读取权限
        String action = intent.getAction();
        String type = intent.getType();
        // Only a VIEW intent that carries a MIME type loads content; any other launch leaves the
        // box empty for typing or pasting.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
          // android统一资源描述符(Uniform Resource Identifier) URI
            if ("text/plain".equals(type)) {
                // 动态获取到文本内容
                Uri uri = intent.getData();
                // For text/plain the whole content behind the URI is placed in the box unfiltered;
                // the tidy action is what reduces it to numbers.
                handlerText(uri);
            } else {
                // Any other type is resolved to a file path; an empty path means the file can't be
                // reached, so a toast is shown and nothing is loaded.
                String  filePath = UriUtils.getFileAbsolutePath(mContext,intent.getData());
                if (TextUtils.isEmpty(filePath)){
                    ToastUtil.showToast(mContext,"获取内容失败，请检查权限是否开启");
                    return;
                }
                File file = new File(filePath);
                // Files whose names don't end in .xlsx, whatever their real type, go to the jxl
                // readers, whose parse errors end in the same failure toast.
                if ((SPUtil.getData(mContext, "Take_WX_NAME", "")).equals("开")) {
                    if(file.getName().endsWith(".xlsx")){
                        onReadInformationNameXlsX(file);
                    }else {
                        onReadInformationNameXls(file);
                    }
                }else {
                    if(file.getName().endsWith(".xlsx")){
                        onReadInformationXlsX(file);
                    }else {
                        onReadInformationXls(file);
                    }
                }

            }

        }
    }

    /**
     * Returns the 1-based layout line that holds the cursor, 0 when the view has no layout yet,
     * and -1 when there is no selection. Layout lines are display lines, so an entry that wraps
     * counts once per wrapped line. With the cursor at the end of three short lines, the offset
     * falls on line index 2 and the result is 3.
     */
    private int getCurrentCursorLine(EditText editText) {
        int selectionStart = Selection.getSelectionStart(editText.getText());
        Layout layout = editText.getLayout();
        if (layout == null)
            return 0;
        if (selectionStart != -1) {
            return layout.getLineForOffset(selectionStart)+1;
        }
        return -1;
    }
    @Override
    protected String getAppBarTitle() {
        return "微信导入";
    }

    /**
     * The right app-bar label is empty and the listener returned for it does nothing.
     */
    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_text_import;
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    /**
     * Clearing on stop means loaded or typed text is gone when the user comes back; the paste
     * accumulator reloads from the box, so it follows.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.editTextImport.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_input_text: {
                    // Trimmed first, so input made only of whitespace or newlines counts as empty
                    // and stops with a hint.
                    String textPhone = this.editTextImport.getText().toString().trim();
                    if (TextUtils.isEmpty(textPhone)){
                        ToastUtil.showToast(mContext,"请粘贴或输入需要导入的号码~");
                        return;
                    } 
                    // In name mode getUploadingNamePhone also gets mapParam, otherwise
                    // getUploadingPhone formats the numbers alone; an empty result from either is
                    // reported as a format error.
                    if ((SPUtil.getData(mContext, "Take_WX_NAME", "")).equals("开")){
                        textPhone = ValidatorUtils.getUploadingNamePhone(textPhone,mapParam);
                    }else {
                        textPhone = ValidatorUtils.getUploadingPhone(textPhone);
                    }
                    if (TextUtils.isEmpty(textPhone)){
                        ToastUtil.showToast(mContext,"号码格式出错!");
                        return;
                    }
                    // Subscribers receive the tag 号码导入, the formatted text and mapParam; finish
                    // follows, so the screen closes right after posting.
                    EventBus.getDefault().post(new AnyEventType("号码导入", textPhone,mapParam));
                    finish();
            }
            break;
            case R.id.tv_phone_empty:
                // Resets the accumulator and the box together, and sets the counter to zero
                // directly since typing never updates it.
                this.text = "";
                this.editTextImport.setText("");
                this.tvPhoneSize.setText("共 0 条");
                break;
            case R.id.tv_phone_paste:
                // Reloading from the box first keeps any typed edits in front of the clip that is
                // appended.
                this.text = this.editTextImport.getText().toString();
                pastePhone();
                break;
            case R.id.tv_phone_tidy: {
                String text;
                // The tidy result replaces the box: getUploadingName in name mode,
                // getTextPhoneTidy otherwise.
                if ((SPUtil.getData(mContext, "Take_WX_NAME", "")).equals("开")) {
                    text =  ValidatorUtils.getUploadingName(this.editTextImport.getText().toString());
                }else {
                    text =  ValidatorUtils.getTextPhoneTidy(this.editTextImport.getText().toString());
                }
                this.editTextImport.setText(text);
                if (text.length() != 0) {
                    // With the cursor at the end, getCurrentCursorLine returns the last line
                    // number, which is shown as the entry count.
                    this.editTextImport.setSelection(text.length());

                    // Waiting one second gives the view time to lay out the new text before its
                    // lines are measured; an exception here is only printed.
                    new Handler().postDelayed(new Runnable() { // 延迟更新条数显示
                        @Override
                        public void run() {
                            try {
                                tvPhoneSize.setText("共 " + getCurrentCursorLine(editTextImport) + " 条");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                } else {
                    this.tvPhoneSize.setText("共 0 条");
                }
            }
            break;
            default:
        }
    }
    /**
     * Only the first clip item is used; a missing or empty clip leaves the box and the accumulator
     * untouched. The cursor then moves to the end, so further typing or pasting continues after
     * the new line.
     */
    private void pastePhone() {
        ClipboardManager cm =(ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
        ClipData cd = cm.getPrimaryClip();
        if (cd == null || cd.getItemCount() <= 0) {
            return;
        } else {
            ClipData.Item item = cd.getItemAt(0);
            CharSequence str = item.getText();
            this.text += str +"\n";
            this.editTextImport.setText(this.text);
            this.editTextImport.setSelection(this.editTextImport.getText().length());//光标置最后
        }
    }
    /**
     * A null URI does nothing; otherwise the text that UriUtils.getFileContent reads replaces
     * whatever the box held.
     */
    private void handlerText(Uri uri) {
        if (uri == null) {
            return;
        }
        String sharedText = UriUtils.getFileContent(this, uri);
        this.editTextImport.setText(""+sharedText);
    }
    /**
     * The three TextWatcher callbacks take no action, so nothing reacts while the user types.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 将 xls 表格解析并筛选出正确的电话号码，显示到输入框中
     * @param file xls 文件
     */
    private void onReadInformationXls(File file) {
        // jxl supplies the size of the first sheet, while ZzExcelCreator, opened separately on the
        // same file, supplies each cell's text. Cells are visited row by row, left to right, and
        // only sheet 0 is read.
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(file);
            //获取工作表
            workbook.getNumberOfSheets();
            Sheet sheet = workbook.getSheet(0);
            //获取行和列
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            /*
             *  通过 ZzExcelCreator 打开目标 excel 和第一个工作表，
             *  再用 getCellContent() 读取单元格的内容。
             */
            ZzExcelCreator excelCreator = ZzExcelCreator.getInstance().openExcel(file).openSheet(0);
            String XLSContent = "";
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    // The test runs on getRetainFigure's output, but the raw cell text is what
                    // gets appended, one kept cell per line.
                    if (ValidatorUtils.isMobile(ValidatorUtils.getRetainFigure(excelCreator.getCellContent(j,i)))){
                        stringBuilder.append(excelCreator.getCellContent(j, i));
                        stringBuilder.append("\n");
                    }
                }
            }
            XLSContent = stringBuilder.toString();
            excelCreator.close();
            // The box is replaced rather than appended to.
            this.editTextImport.setText(XLSContent);
        } catch (IOException e) {
            // All three failure types show the same toast and leave the box as it was; the finally
            // closes the jxl workbook in every case.
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
        } catch (BiffException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");

        } catch (WriteException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    /**
     * 解析 xlsx 表格文件内容，筛选出电话号码显示到输入框中
     * @param xlsxFile xlsx 文件
     */
    public void onReadInformationXlsX(File xlsxFile) {
        // An xlsx is a zip of XML parts, and this reads two of them directly with pull parsers.
        // First sharedStrings.xml becomes listValue, where position n holds the text of the n-th
        // <si>. Then sheet1.xml is walked and each <v> is either resolved through that list or
        // taken as it is.
        StringBuilder build = new StringBuilder();
        //存贮字符串项
        List<String> listValue  = new ArrayList<>();
        ZipFile xlsxFiler = null;
        try {
            // xlsx是一种压缩文件
            xlsxFiler = new ZipFile(xlsxFile);
            ZipEntry zipEntry = xlsxFiler.getEntry("xl/sharedStrings.xml");//获取特定文件的实体
            // Both parts must exist; a workbook lacking either is rejected with the toast before
            // anything is parsed.
            if (zipEntry == null || xlsxFiler.getEntry("xl/worksheets/sheet1.xml") == null) {
                ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
                return;
            }
            InputStream inputStreamShareStr = xlsxFiler.getInputStream(zipEntry);//获取特定文件的文本流
            // 获取xml解析字符串项
            XmlPullParser parserShareStr = Xml.newPullParser();
            parserShareStr.setInput(inputStreamShareStr, "utf-8");//设置编码格式
            int eventTypeShareStr = parserShareStr.getEventType();//获取事件类型
            StringBuilder currentString = null;
            // Runs inside <rPh> hold phonetic readings; the flag keeps their <t> text out of the
            // stored string.
            boolean inPhonetic = false;
            while (eventTypeShareStr != XmlPullParser.END_DOCUMENT) {//判断是否解析结束
                switch (eventTypeShareStr) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // A new <si> starts a fresh builder, and every <t> under it outside <rPh>
                        // is appended, so a rich-text entry split into several runs becomes one
                        // string. nextText leaves the parser on </t>, so that end tag never
                        // reaches the switch.
                        if (parserShareStr.getName().equalsIgnoreCase("si")) {
                            currentString = new StringBuilder();
                        } else if (parserShareStr.getName().equalsIgnoreCase("rPh")) {
                            inPhonetic = true;
                        } else if (parserShareStr.getName().equalsIgnoreCase("t") && currentString != null && !inPhonetic) {
                            currentString.append(parserShareStr.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parserShareStr.getName().equalsIgnoreCase("rPh")) {
                            inPhonetic = false;
                        } else if (parserShareStr.getName().equalsIgnoreCase("si") && currentString != null) {
                            // Closing </si> stores the string at the next list index, which is the
                            // index sheet cells refer to; the third <si>, for example, ends up at
                            // index 2 and is matched by a cell <v>2</v> with t="s".
                            listValue.add(currentString.toString());
                            currentString = null;
                        }
                        break;
                    default:
                        break;
                }
                eventTypeShareStr = parserShareStr.next();//获取下一个事件类型
            }

            // 第一个工作表
            ZipEntry zipEntrySheet = xlsxFiler.getEntry("xl/worksheets/sheet1.xml");
            InputStream inputStreamSheet = xlsxFiler.getInputStream(zipEntrySheet);
            // 获取工作表的xml解析
            XmlPullParser parserSheet = Xml.newPullParser();
            parserSheet.setInput(inputStreamSheet, "utf-8");//设置编码格式
            int eventTypeSheet = parserSheet.getEventType();//获取事件类型
            // 当前单元格是否带类型属性（字符串项）
            boolean isSharedType = false;
            // Holds the last value read and is never reset. After the first value anywhere, every
            // later </row> adds a newline, including rows where nothing matched.
            String  v = null;
            while (eventTypeSheet != XmlPullParser.END_DOCUMENT) {//判断是否解析结束  END_DOCUMENT
                switch (eventTypeSheet) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parserSheet.getName();
                        if (name.equalsIgnoreCase("row") ) {
                            // 行开始不处理
                        } else {
                            if (name.equalsIgnoreCase("c")) {
                                // Only t="s" marks the next <v> as a shared-string index. Other
                                // cells are taken as literal values.
                                String t = parserSheet.getAttributeValue(null,"t");
                                if("s".equals(t)){
                                    System.out.println(true+"有");
                                    isSharedType=true ;
                                }else{
                                    System.out.println(isSharedType+"没有");
                                    isSharedType=false ;
                                }
                            }else{
                                if(name.equalsIgnoreCase("v")){
                                    // nextText consumes the value and its closing tag, so the
                                    // loop's next() moves on to the following element.
                                    v=parserSheet.nextText();
                                    if(v!=null){
                                        if(isSharedType){
                                            // 取字符串项，判断是否符合电话号格式
                                            if(TextUtils.isEmpty(v)){
                                                // Integer.parseInt can't read an empty index;
                                                // breaking out of the switch skips this cell.
                                                break;
                                            }
                                            // With listValue [A, 13800138000], a cell <c
                                            // t="s"><v>1</v></c> picks index 1; the stored text is
                                            // appended if its digits pass. Matches within one row
                                            // are joined with no separator.
                                            if (ValidatorUtils.isMobile(ValidatorUtils.getRetainFigure(String.valueOf(listValue.get(Integer.parseInt(v)))))){
                                                build.append(listValue.get(Integer.parseInt(v)) + "");
                                            }
                                        }else {
                                            // 取数字，判断是否符合电话号格式
                                            if (ValidatorUtils.isMobile(ValidatorUtils.getRetainFigure(v))){
                                                // A cell with any other t value, or none, carries
                                                // its value in <v> itself, so the value is tested
                                                // and appended as read.
                                                build.append(v+ "");
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Newlines are added only at row ends, so each output line corresponds to
                        // one sheet row.
                        if (parserSheet.getName().equalsIgnoreCase("row") ) {
                            if (v!=null){
                                build.append("\n");
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventTypeSheet = parserSheet.next();//获取下一个事件类型
            }
        } catch (ZipException e) {
            // Every failure shows the toast and returns before the box is touched; the finally
            // still closes the zip, which also ends the streams taken from it.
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
            if (xlsxFiler != null) {
                try {
                    xlsxFiler.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the whole file was read; a failure returns from the catch blocks.
        this.editTextImport.setText(build.toString());
    }
    /**
     * 将 xls 表格内容（带姓名）解析后显示到输入框中
     * @param file xls 文件
     */
    private void onReadInformationNameXls(File file) {
        // Uses the same jxl and ZzExcelCreator pairing as the number reader, but with no
        // filtering. Column 0 is appended with nothing after it and every later column with a
        // newline, so a row [A, 13800138000] becomes "A13800138000\n" and a row [A, B, C] gives
        // "AB\nC\n".
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(file);
            //获取工作表
            workbook.getNumberOfSheets();
            Sheet sheet = workbook.getSheet(0);
            //获取行和列
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            /*
             *  通过 ZzExcelCreator 打开目标 excel 和第一个工作表，
             *  再用 getCellContent() 读取单元格的内容。
             */
            ZzExcelCreator excelCreator = ZzExcelCreator.getInstance().openExcel(file).openSheet(0);
            String XLSContent = "";
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    excelCreator.getCellContent(j,i);
                    if (j==0){
                        stringBuilder.append(excelCreator.getCellContent(j, i));
                        stringBuilder.append("");
                    }else {
                        stringBuilder.append(excelCreator.getCellContent(j, i));
                        stringBuilder.append("\n");
                    }
                }
            }
            XLSContent = stringBuilder.toString();
            excelCreator.close();
            // The box is replaced; on any of the three failures below it keeps its previous text,
            // and the workbook is still closed in finally.
            this.editTextImport.setText(XLSContent);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
        } catch (BiffException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");

        } catch (WriteException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    /**
     * 解析 xlsx 表格文件内容（带姓名），显示到输入框中
     * @param xlsxFile xlsx 文件
     */
    public void onReadInformationNameXlsX(File xlsxFile) {
        // Reads the xlsx the same way as onReadInformationXlsX, with the same two zip parts and
        // the same shared string list, but keeps every cell value.
        StringBuilder build = new StringBuilder();
        //存贮字符串项
        List<String> listValue  = new ArrayList<>();
        ZipFile xlsxFiler = null;
        try {
            // xlsx是一种压缩文件
            xlsxFiler = new ZipFile(xlsxFile);
            ZipEntry zipEntry = xlsxFiler.getEntry("xl/sharedStrings.xml");//获取特定文件的实体
            if (zipEntry == null || xlsxFiler.getEntry("xl/worksheets/sheet1.xml") == null) {
                ToastUtil.showToast(mContext, "获取内容失败，请检查您的文件是否损坏或使用txt文件导入");
                return;
            }
            InputStream inputStreamShareStr = xlsxFiler.getInputStream(zipEntry);//获取特定文件的文本流
            // 获取xml解析字符串项
            XmlPullParser parserShareStr = Xml.newPullParser();
            parserShareStr.setInput(inputStreamShareStr, "utf-8");//设置编码格式
            int eventTypeShareStr = parserShareStr.getEventType();//获取事件类型
            StringBuilder currentString = null;
            boolean inPhonetic = false;
            while (eventTypeShareStr != XmlPullParser.END_DOCUMENT) {//判断是否解析结束
                switch (eventTypeShareStr) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (parserShareStr.getName().equalsIgnoreCase("si")) {
                            currentString = new StringBuilder();
                        } else if (parserShareStr.getName().equalsIgnoreCase("rPh")) {
                            inPhonetic = true;
                        } else if (parserShareStr.getName().equalsIgnoreCase("t") && currentString != null && !inPhonetic) {
                            currentString.append(parserShareStr.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parserShareStr.getName().equalsIgnoreCase("rPh")) {
                            inPhonetic = false;
                        } else if (parserShareStr.getName().equalsIgnoreCase("si") && currentString != null) {
                            listValue.add(currentString.toString());
                            currentString = null;
                        }
                        break;
                    default:
                        break;
                }
                eventTypeShareStr = parserShareStr.next();//获取下一个事件类型
            }

            // 第一个工作表
            ZipEntry zipEntrySheet = xlsxFiler.getEntry("xl/worksheets/sheet1.xml");
            InputStream inputStreamSheet = xlsxFiler.getInputStream(zipEntrySheet);
            // 获取工作表的xml解析
            XmlPullParser parserSheet = Xml.newPullParser();
            parserSheet.setInput(inputStreamSheet, "utf-8");//设置编码格式
            int eventTypeSheet = parserSheet.getEventType();//获取事件类型
            // 当前单元格是否带类型属性（字符串项）
            boolean isSharedType = false;
            String  v = null;
            while (eventTypeSheet != XmlPullParser.END_DOCUMENT) {//判断是否解析结束  END_DOCUMENT
                switch (eventTypeSheet) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parserSheet.getName();
                        if (name.equalsIgnoreCase("row") ) {
                            // 行开始不处理
                        } else {
                            if (name.equalsIgnoreCase("c")) {
                                // t="s" makes the following <v> an index into listValue; any other
                                // t, or none, means the value is literal.
                                String t = parserSheet.getAttributeValue(null,"t");
                                if("s".equals(t)){
                                    System.out.println(true+"有");
                                    isSharedType=true ;
                                }else{
                                    System.out.println(isSharedType+"没有");
                                    isSharedType=false ;
                                }
                            }else{
                                if(name.equalsIgnoreCase("v")){
                                    v=parserSheet.nextText();
                                    if(v!=null){
                                        if(isSharedType){
                                            // 取字符串项
                                            if(TextUtils.isEmpty(v)){
                                                break;
                                            }
                                            // Both branches append the same text, so every shared
                                            // string is kept whether or not it passes isMobile.
                                            // Values in a row run together, for example a name
                                            // followed directly by a number.
                                            if (ValidatorUtils.isMobile(ValidatorUtils.getRetainFigure(String.valueOf(listValue.get(Integer.parseInt(v)))))){
                                                build.append(listValue.get(Integer.parseInt(v)) + "");
                                            }else {
                                                build.append(listValue.get(Integer.parseInt(v)) + "");
                                            }
                                        }else {
                                            // 取数字
                                            if (ValidatorUtils.isMobile(ValidatorUtils.getRetainFigure(v))){
                                                // Literal values are likewise appended in both
                                                // branches.
                                                build.append(v+ "");
                                            }else {
                                                build.append(v+ "");

                                            }

                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parserSheet.getName().equalsIgnoreCase("row") ) {
                            // Same row-end rule as the number reader: once any value has been
                            // read, each </row> closes a line.
                            if (v!=null){
                                build.append("\n");
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventTypeSheet = parserSheet.next();//获取下一个事件类型
            }
        } catch (ZipException e) {
            // Failures show the toast and return early; the finally closes the zip.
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
            if (xlsxFiler != null) {
                try {
                    xlsxFiler.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after both parts were read in full; the collected rows replace the box.
        this.editTextImport.setText(build.toString());
    }
}
