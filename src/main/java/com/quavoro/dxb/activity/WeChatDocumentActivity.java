/*
 * Lists the .txt files found under a fixed download directory on external storage and extracts
 * phone numbers from the file the user taps. initView scans the directory tree once and fills two
 * parallel lists with each file's base name and text. The adapter shows those lists, and tapping a
 * row sends that file's text to loadData. loadData pulls numbers out with a regular expression and
 * passes them to the inherited afterTelInput, with or without the event code from the bundle. The
 * input button starts hidden and disabled, and it is re-enabled only when a tapped file yields no
 * number.
 */
package com.quavoro.dxb.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeChatDocumentActivity extends AfterInputTel {

    /**
     * Index-aligned with arrayListContent: entry i of both lists describes the same file.
     */
    private ArrayList<String> arrayListName = new ArrayList<String>();
    @BindView(R.id.input_by_email_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_input_ry)
    RecyclerView recyclerView;
    private ArrayList<String> arrayListContent = new ArrayList<String>();
    @BindView(R.id.btn_input)
    Button mBtnInput;
    /**
     * Set to -1 when the bundle has no "base_common_event_code"; the value picks which
     * afterTelInput overload runs.
     */
    private int mEventCode;
    private WeChatDocumentAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_input;
    }


    @Override
    public void getInitData(Bundle savedInstanceState) {
        super.getInitData(savedInstanceState);
        mEventCode = savedInstanceState.getInt("base_common_event_code", -1);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTopView.setLeftString(getString(R.string.input_wx));
        mBtnInput.setEnabled(false);
        mBtnInput.setVisibility(View.GONE);
        mEmptyTv.setText("您还没有文档");
        String path = Environment.getExternalStorageDirectory() + File.separator +
                "android/data/com.tencent.mm/micromsg/download/".trim();
        File fileDirectory = new File(path);
        // listFiles returns null when the directory is absent or unreadable; collectTxtFiles
        // accepts that and leaves both lists empty.
        File[] files = fileDirectory.listFiles();
        collectTxtFiles(files);
        // The adapter holds these same list objects, so it shows whatever the scan above added.
        adapter = new WeChatDocumentAdapter(mContext, arrayListName, arrayListContent);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_cd).build());
        recyclerView.setAdapter(adapter);
    }

    // 递归收集目录下 .txt 文件的名称和内容
    private String collectTxtFiles(File[] files) {
        // Recurses into each subdirectory, so .txt files at any depth are collected in listing
        // order.
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    collectTxtFiles(file.listFiles());
                } else {
                    String fileName = file.getName();

                    // The test is case-sensitive, so a name ending in ".TXT" is skipped.
                    if (fileName.endsWith(".txt")) {
                        // Cuts at the last dot: "notes.txt" gives "notes" and "a.b.txt" gives
                        // "a.b".
                        String baseName = fileName.substring(0, fileName.lastIndexOf(".")).toString();
                        String content = "";
                        try (InputStream instream = new FileInputStream(file)) {
                            InputStreamReader inputreader = new InputStreamReader(
                                    instream, "GBK");
                            BufferedReader buffreader = new BufferedReader(inputreader);
                            String line = "";
                            // 分行读取
                            while ((line = buffreader.readLine()) != null) {
                                // Every line, the last included, gains a trailing "\n", so a file
                                // holding lines "a" and "b" yields "a\nb\n".
                                content += line + "\n";
                            }
                            instream.close();
                            // The name and content are added together only after the whole file is
                            // read, so a read failure adds neither and the lists stay aligned.
                            arrayListName.add(baseName);
                            arrayListContent.add(content);
                        } catch (IOException e) {
                            // 读取失败的文件不加入列表
                        }
                    }
                }
            }
        }
        return null;
    }

    public void loadData(String clipboardContent) {

        // Null or empty text returns with no message and leaves the button as it is.
        if (clipboardContent == null || clipboardContent.length() == 0) {
            return;
        }

        List<String> tels = new ArrayList<>();
        // Matches 11-digit numbers starting 13, 15, 17 or 18, or 13-digit ones made of 86 followed
        // by 13, 15 or 18. No digit may sit directly before or after. For example, "tel
        // 13812345678." yields 13812345678 and "8613812345678" yields the whole string.
        // "138123456789", with 12 digits, yields nothing.
        Matcher m = Pattern.compile("(?<!\\d)(?:(?:1[3578]\\d{9})|(?:861[358]\\d{9}))(?!\\d)")
                .matcher(clipboardContent);
        while (m.find()) {
            tels.add(m.group().toString());
        }
        // Every match is passed on, duplicates included.
        if (tels.size() != 0) {
            setFinishData(tels);
        } else {
            // The button disabled in initView is enabled again only when the text holds no number.
            mBtnInput.setEnabled(true);
            ToastUtils.showShort("未检测到号码信息");
        }
    }

    private void setFinishData(List<String> tels) {
        TelDataBean beanDate = new TelDataBean(tels, -1L);
        // -1, the default when no event code was supplied, selects the one-argument afterTelInput.
        if (mEventCode == -1) {
            afterTelInput(beanDate);
        } else {
            afterTelInput(beanDate, mEventCode);
        }
    }

    public class WeChatDocumentAdapter extends RecyclerView.Adapter<WeChatDocumentAdapter.MyViewHolder> {

        private Context context;
        private ArrayList<String> arrayListName;
        private ArrayList<String> arrayListContent;

        public WeChatDocumentAdapter(Context context, ArrayList<String> arrayListName, ArrayList<String> arrayListContent) {
            this.context = context;
            this.arrayListName = arrayListName;
            this.arrayListContent = arrayListContent;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_input, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // The check mark from the item layout is hidden, since rows here are tapped rather
            // than selected.
            holder.checkedTextView.setVisibility(View.GONE);

            holder.tvName.setText(arrayListName.get(position));
            holder.tvInfo.setText(arrayListContent.get(position));

            holder.llItemInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the full text of this row's file, not its name, to loadData.
                    loadData(arrayListContent.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the name list; the content list always has the same length.
            return arrayListName.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private CheckedTextView checkedTextView;
            private LinearLayout llItemInput;
            private TextView tvName;
            private TextView tvInfo;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                checkedTextView = itemView.findViewById(R.id.ischoose);
                llItemInput = itemView.findViewById(R.id.ll_item_input);
                tvName = itemView.findViewById(R.id.tv_name);
                tvInfo = itemView.findViewById(R.id.tv_info);
            }
        }
    }
}
