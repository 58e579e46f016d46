/*
 * Lists the user's emails, lets the user tick some of them, pulls phone numbers out of the ticked
 * ones and hands those numbers to afterTelInput. A saved preference picks one of two paths. In the
 * native path the emails are read straight from the mailbox on a background task, with paging, and
 * the numbers come from the parsed attachments of the ticked Message objects. In the server path
 * mHelper fetches the list in one request, and the ticked positions are sent back to get the
 * numbers. Both paths share datas and the adapter's check map, and both end in setFinishData.
 */
package com.quavoro.dxb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.adapter.InputListAdapter;
import com.quavoro.dxb.bean.AttachmentDTO;
import com.quavoro.dxb.bean.EmailModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.TelDataBean;
import com.quavoro.dxb.helper.email.MailHelper;
import com.quavoro.dxb.helper.email.MailUtil;
import com.quavoro.dxb.listener.AfterInputTel;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.ocr.OcrMistakeActivity;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.MyAsyncTask;
import com.quavoro.dxb.utils.ScreenUtils;
import com.quavoro.dxb.utils.ToastUtils;
import com.quavoro.dxb.view.HorizontalDividerItemDecoration;
import com.quavoro.dxb.view.widget.MyLinearLayoutManager;
import com.quavoro.dxb.view.widget.SwipeRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Message;

/**
 * 导入邮箱
 */
public class ImportTelByEmailActivity extends AfterInputTel {

    @BindView(R.id.activity_input_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.input_by_email_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_input)
    Button mBtnInput;

    /**
     * Event code from the launch extras, or -1 when none was passed; setFinishData uses it to
     * choose which afterTelInput overload to call.
     */
    private int mEventCode;
    private List<EmailModel> datas = new ArrayList<>();
    private InputListAdapter adpter;
    private MyAsyncTask mGetEmailTask;
    private MyAsyncTask mGetTelCountTask;

    /**
     * Read from preferences and true when unset; it decides which listing path refresh uses,
     * whether load-more is offered, and which import path the button takes.
     */
    private boolean mIsUseFixMode;

    /**
     * The native path fetches messages by a 1-based range mStart..mEnd, and each load-more widens
     * that range by this many.
     */
    private static final int PAGE_COUNT = 20;
    private int mStart;
    private int mEnd;

    @Override
    public void getInitData(Bundle bundle) {
        super.getInitData(bundle);
        mEventCode = bundle.getInt("base_common_event_code", -1);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTopView.setLeftString(getString(R.string.input_email));
        mBtnInput.setEnabled(false);

        adpter = new InputListAdapter(R.layout.item_input, datas);
        mEmptyTv.setText("您还没有任何邮件");
        // Read before the refresh listeners are set, because they branch on it.
        mIsUseFixMode = mSPUtils.getBoolean("is_use_get_email_fix_mode", true);
        adpter.setEmptyView(mEmptyTv);
        adpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks toggle the row's entry in the adapter's position-to-item map, and that
                // map is what both getCheckedItems methods read when importing.
                if (adpter.getCheck().containsKey(position)) {
                    adpter.getCheck().remove(position);
                } else {
                    adpter.getCheck().put(position, adpter.getItem(position));
                }

                adapter.notifyDataSetChanged();
            }
        });


        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(ScreenUtils.dp2px(mContext, 1))
                .colorResId(R.color.color_cd)
                .build());

        //绑定适配器
        mRecyclerView.setAdapter(adpter);

        // Load-more is only offered in native mode, because the server path fetches the whole list
        // at once.
        mRefreshLayout.setEnableLoadMore(mIsUseFixMode);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mIsUseFixMode) {
                    loadDataByNative(true);
                } else {
                    loadData();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDataByNative(false);
            }
        });

        // Starts the first load through the refresh listener, so the chosen mode's loader runs
        // without a separate call.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_input;
    }


    /**
     * Reads a range of messages from the mailbox on a MyAsyncTask and replaces the list with it.
     * isRefresh resets the range to the first page, and false widens it by one page.
     */
    public void loadDataByNative(final boolean isRefresh) {
        if (isRefresh) {
            mStart = 1;
            mEnd = PAGE_COUNT;
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(false);
            }
        } else {
            // mStart stays at 1, so a load-more fetches the whole widened range again instead of
            // only the new page.
            mEnd += PAGE_COUNT;
        }
        // Cancels any fetch still running so that an older, smaller result cannot overwrite the
        // list after a newer request.
        cancleTask(mGetEmailTask);
        mGetEmailTask = new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public List<EmailModel> doInBackground(Object[] params) {
                return MailUtil.getEmailList(mUserBean.getEmailAccount(), mUserBean.getEmailPassword(), mStart, mEnd);
            }

            @Override
            public void onProgressUpdate(Object[] params) {
            }

            @Override
            public void onPostExecute(Object result) {
                List<EmailModel> list = (List<EmailModel>) result;
                // A refresh always clears the list. A load-more clears it only when it got
                // results, since those results hold the whole range, and an empty load-more keeps
                // the rows already shown.
                if (isRefresh || !DataUtils.isEmpty(list)) {
                    datas.clear();
                }
                boolean isNoMoreData;
                if (DataUtils.isEmpty(list)) {
                    isNoMoreData = true;
                } else {
                    // Fewer results than the range end means the mailbox is exhausted, e.g. a
                    // first load with mEnd 20 that returns 20 still allows more, while a load-more
                    // with mEnd 40 that returns 35 stops paging.
                    isNoMoreData = list.size() < mEnd;

                    datas.addAll(list);

                }
                // The import button is usable only while there is at least one email to pick.
                mBtnInput.setEnabled(datas.size() > 0);
                adpter.notifyDataSetChanged();

                finishGetNativeData(isRefresh, isNoMoreData);
            }
        });

        mGetEmailTask.execute();


    }


    /**
     * Server path: fetches the whole email list in one request and replaces datas with it,
     * clearing the list even when the result is empty.
     */
    public void loadData() {
        mHelper.getEmailList(mTag, new HttpCallBack<NetBean<EmailModel, EmailModel>>() {
            @Override
            public void onSuccess(NetBean<EmailModel, EmailModel> result) {
                // The callback can arrive after the screen is gone, so view work is skipped then.
                if (isDestroyed()) return;
                if (result.isOk()) {
                    ArrayList<EmailModel> emailModels = result.getDatas();
                    datas.clear();
                    if (!DataUtils.isEmpty(emailModels)) {
                        datas.addAll(emailModels);
                    }
                    adpter.notifyDataSetChanged();
                    mBtnInput.setEnabled(datas.size() > 0);
                } else {
                    ToastUtils.showShort(result.getInfo());

                }
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                if (mRefreshLayout != null) {
                    // The refresh spinner is stopped in onFinish, so it also stops when the
                    // request fails.
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Server path import: sends the selected ids and expects the numbers back in the result's info
     * text, one per line.
     */
    public void loadData(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        loadingShow();
        mHelper.getEmailContent(mTag, params, new HttpCallBack<NetBean<String, String>>() {
            @Override
            public void onSuccess(NetBean<String, String> result) {
                if (isDestroyed()) return;
                loadingHide();
                if (result.isOk()) {
                    String info = result.getInfo();
                    if (!TextUtils.isEmpty(info)) {
                        // Each line of info becomes one number entry for the import.
                        setFinishData(Arrays.asList(info.split("\n")));
                    } else {
                        // onItemClick disabled the button before this request, so every failure
                        // branch turns it back on to allow a retry.
                        mBtnInput.setEnabled(true);
                        ToastUtils.showShort("未检测到号码信息");
                        new AlertDialog.Builder(ImportTelByEmailActivity.this.mContext)
                                .setTitle("导入失败")
                                .setMessage("是否查看邮箱导入详细规范")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ImportTelByEmailActivity.this.mContext, OcrMistakeActivity.class);
                                        intent.putExtra("type", "邮箱");
                                        ImportTelByEmailActivity.this.startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();

                    }
                } else {
                    ToastUtils.showShort(result.getInfo());
                    mBtnInput.setEnabled(true);

                }
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroyed()) return;
                super.onError(e);
                loadingHide();
                mBtnInput.setEnabled(true);
            }
        });

    }

    /**
     * Native path import: extracts attachment data from the selected messages on a background task
     * and imports the numbers found there.
     */
    public void loadData(final List<Message> message) {
        cancleTask(mGetTelCountTask);
        mGetTelCountTask = new MyAsyncTask().init(this).build(new MyAsyncTask.MyAsyncTaskListener() {

            @Override
            public void onPreExecute() {
                loadingShow();
            }

            @Override
            public List<String> doInBackground(Object[] params) {
                List<AttachmentDTO> attachmentDTOList = new ArrayList<>();
                List<String> list = new ArrayList<>();
                // MailHelper parses the messages' multipart bodies into attachments; this runs
                // here, off the main thread.
                attachmentDTOList.addAll(MailHelper.handleMultipart(message));
                if (!DataUtils.isEmpty(attachmentDTOList)) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < attachmentDTOList.size(); i++) {
                        AttachmentDTO attachment = attachmentDTOList.get(i);
                        if (attachment != null) {
                            sb.append(attachment.getDatas());
                            sb.append("\n");
                        }
                    }
                    String telDatas = sb.toString();
                    if (!TextUtils.isEmpty(telDatas)) {
                        // The attachment data is joined with newlines and split again, e.g. data
                        // "a\nb" and "c" give "a\nb\nc\n", which becomes [a, b, c], because split
                        // drops the trailing empty entry.
                        return Arrays.asList(telDatas.split("\n"));
                    }
                }

                // Returned empty when no attachment gave any text, which onPostExecute shows as
                // the no-number dialog.
                return list;
            }

            @Override
            public void onProgressUpdate(Object[] params) {
            }

            @Override
            public void onPostExecute(Object result) {
                loadingHide();
                List<String> list = (List<String>) result;
                // An empty result re-enables the button and offers the page that explains the
                // email import format.
                if (DataUtils.isEmpty(list)) {
                    mBtnInput.setEnabled(true);
                    ToastUtils.showShort("未检测到号码信息");
                    new AlertDialog.Builder(ImportTelByEmailActivity.this.mContext)
                            .setTitle("导入失败")
                            .setMessage("是否查看邮箱导入详细规范")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(ImportTelByEmailActivity.this.mContext, OcrMistakeActivity.class);
                                    intent.putExtra("type", "邮箱");
                                    ImportTelByEmailActivity.this.startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    setFinishData(list);
                }
            }
        });


        mGetTelCountTask.execute();

    }

    /**
     * Builds the server ids from the checked adapter positions, each followed by a comma, in the
     * check map's iteration order, e.g. positions 0 and 3 give "0,3,". It returns "" when nothing
     * is checked.
     */
    public String getCheckedItems() {
        String ids = "";
        Map<Integer, EmailModel> check = adpter.getCheck();
        for (Map.Entry<Integer, EmailModel> entry : check.entrySet()) {
            ids = ids + entry.getKey() + ",";
        }
        return ids;
    }

    /**
     * Ends whichever gesture started the load: a refresh just finishes, and a load-more also marks
     * no more data when the mailbox is exhausted.
     */
    private void finishGetNativeData(boolean isRefresh, boolean isNoMoreData) {
        if (mRefreshLayout == null) return;
        if (!isRefresh) {
            if (isNoMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Collects the Message behind each checked row, for the native import.
     */
    public List<Message> getCheckedItemsForNative() {
        List<Message> list = new ArrayList<>();
        Map<Integer, EmailModel> check = adpter.getCheck();
        for (Map.Entry<Integer, EmailModel> entry : check.entrySet()) {
            list.add(entry.getValue().getMessage());
        }
        return list;
    }


    @OnClick({R.id.btn_input})
    public void onItemClick(View view) {
        // Mirrors the listing mode, so the ticked rows are imported by the same path that listed
        // them.
        if (mIsUseFixMode) {
            List<Message> checkedItems = getCheckedItemsForNative();
            if (checkedItems == null || DataUtils.isEmpty(checkedItems)) {
                ToastUtils.showShort("未选中任何项");
                return;
            }
            // Disabled so repeated taps cannot start a second import while one is pending; the
            // failure branches of both loaders enable it again.
            view.setEnabled(false);
            loadData(checkedItems);
        } else {
            String ids = getCheckedItems();
            if (TextUtils.isEmpty(ids) || ids.equals(",")) {
                ToastUtils.showShort("未选中任何项");
                return;
            }
            view.setEnabled(false);
            loadData(ids);
        }
    }


    private void setFinishData(List<String> tels) {
        TelDataBean telDataBean = new TelDataBean(tels, -1L);
        // -1 means the launch extras had no event code, so the overload without one is used.
        if (mEventCode == -1) {
            afterTelInput(telDataBean);
        } else {
            afterTelInput(telDataBean, mEventCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both background tasks so their results are not delivered to a destroyed screen.
        cancleTask(mGetEmailTask);
        cancleTask(mGetTelCountTask);
        // closing the mail connection may block, so it runs off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                MailHelper.close();
            }
        }).start();
    }


}
