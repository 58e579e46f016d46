/*
 * Lists the templates stored through TemplateDao and lets the user open, add, reorder (by
 * dragging) and delete (by swiping) them. When the screen is opened from settings, a checkbox
 * picks the template to use. getData loads the rows on a MyAsyncTask behind a progress dialog into
 * templateModels, the list MyAdapter shares. Ending a drag at a new position rewrites the whole
 * table, and a swipe deletes one row. Taps, long presses and the add button open TemplateActivity
 * with a data_model and a status string, and an event with code 12 reloads the list.
 */
package com.quavoro.dxb.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.base.BaseCommenActivity;
import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.bean.TemplateModel;
import com.quavoro.dxb.dao.DaoUtils;
import com.quavoro.dxb.dao.TemplateDao;
import com.quavoro.dxb.helper.BindEventBus;
import com.quavoro.dxb.utils.ActivityUtils;
import com.quavoro.dxb.utils.DataUtils;
import com.quavoro.dxb.utils.MyAsyncTask;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class MyTemplateActivity extends BaseCommenActivity {

    /**
     * The backing list given to MyAdapter; it is refilled in place by getData.
     */
    private List<TemplateModel> templateModels;
    private TemplateDao mTemplateDao;
    /**
     * The position where the current drag began, compared with the drop position in onItemDragEnd.
     */
    private int posStart;
    private boolean isFromSetting;
    /**
     * The id of the template shown as checked; it is -1 when the caller passes none.
     */
    private long selectId;
    private MyAsyncTask mGetDataTask;
    private MyAdapter mAdapter;
    private OnItemDragListener mDragListener;
    private OnItemSwipeListener mSwipeListener;

    @BindView(R.id.activity_template_rv)
    RecyclerView mTempRv;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_template;
    }

    @Override
    public void getInitData(Bundle bundle) {
        selectId = bundle.getLong("template_id", -1L);
        isFromSetting = bundle.getBoolean("is_from_setting", false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        templateModels = new ArrayList<>();
        mTemplateDao = DaoUtils.getTemplateDao();
        mTopView.setLeftString(getString(R.string.lable_activity_mytemplate));
        // This view is registered as the adapter's empty view, so the text appears whenever the
        // list has no rows.
        mEmptyTv.setText("您还没保存过范本");

        mAdapter = new MyAdapter(templateModels);
        mAdapter.setEmptyView(mEmptyTv);
        // A long press opens the same editor as a tap, with status "删除". Returning true consumes
        // the press, so the tap listener does not also fire.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data_model", mAdapter.getItem(position));
                bundle.putString("data_template_status", getStatus("删除"));
                ActivityUtils.skipActivity(mActivity, TemplateActivity.class, bundle);
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateModel model = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data_model", model);
                bundle.putString("data_template_status", getStatus("删除"));
                ActivityUtils.skipActivity(mActivity, TemplateActivity.class, bundle);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateModel model = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.sel_check_view:
                        // In the settings flow, checking a box marks the model as from settings,
                        // saves it, makes it the app-wide model and closes the screen. Unchecking
                        // clears the app-wide model. The return skips the code below.
                        if (isFromSetting) {
                            if (((CheckBox) view).isChecked()) {
                                model.setFromSetting(true);
                                mTemplateDao.save(model);
                                BaseApplication.getInstance().setModel(model);
                                finish();
                            } else {
                                BaseApplication.getInstance().setModel(null);
                            }
                            return;
                        }

                        // Outside the settings flow, only unchecking has an effect, and it clears
                        // the app-wide model.
                        if (!((CheckBox) view).isChecked()) {
                            BaseApplication.getInstance().setModel(null);
                        }
                        break;
                }
            }
        });
        mTempRv.setLayoutManager(new LinearLayoutManager(this));
        mTempRv.setAdapter(mAdapter);
        initDragAndSwipe();
        getData();
    }

    private String getStatus(String status) {
        return status;
    }

    /**
     * One ItemTouchHelper, built on a callback that wraps the adapter, handles both dragging and
     * swiping. It is attached after the adapter is set on mTempRv.
     */
    private void initDragAndSwipe() {
        // 拖拽监听
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mTempRv);

        mDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                posStart = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Dropping a row where it started saves nothing. Example: when the first of three
                // rows is dragged to the last position, every stored row is deleted, and then the
                // list is saved from index 2 down to index 0, each model with its id cleared, so
                // the table is rewritten in reverse of the order on screen.
                if (posStart != pos) {
                    mTemplateDao.deleteAll(TemplateModel.class);
                    List<TemplateModel> templates = new ArrayList<>();
                    for (int i = templateModels.size() - 1; i >= 0; i--) {
                        TemplateModel model = templateModels.get(i);
                        model.setId(null);
                        templates.add(model);
                    }
                    mTemplateDao.save(templates);
                }
            }
        };

        //滑动监听
        mSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Swiping a row deletes its stored template at once, with no confirmation.
                TemplateModel model = mAdapter.getItem(pos);
                mTemplateDao.delete(model);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                          boolean isCurrentlyActive) {
            }
        };

        // Dragging and swiping only take effect once enabled here with their listeners.
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(mDragListener);
        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(mSwipeListener);
    }

    /**
     * A non-static class, so convert can read the activity's isFromSetting and selectId.
     */
    private class MyAdapter extends BaseItemDraggableAdapter<TemplateModel, BaseViewHolder> {
        public MyAdapter(@Nullable List<TemplateModel> data) {
            super(R.layout.adapter_template, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TemplateModel item) {
            holder.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_content, item.getContent());
            // setGone uses its flag as "visible": the checkbox is shown only in the settings flow.
            holder.setGone(R.id.sel_check_view, isFromSetting);
            // Only the row whose id equals selectId starts checked, so with the default of -1 no
            // row is checked.
            holder.setChecked(R.id.sel_check_view, selectId == item.getId());
            // Sends checkbox clicks to the OnItemChildClickListener set in initView.
            holder.addOnClickListener(R.id.sel_check_view);
        }
    }

    /**
     * Each call creates a new task and overwrites mGetDataTask, so onDestroy sees only the latest
     * one.
     */
    private void getData() {
        mGetDataTask = new MyAsyncTask();
        mGetDataTask.init(this).build(new MyAsyncTask.MyAsyncTaskListener<Object, Object, Object>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("获取范本中。。。");
            }

            @Override
            public List<TemplateModel> doInBackground(Object[] objects) {
                // The DAO query runs in doInBackground, and its list comes back as the argument of
                // onPostExecute.
                return mTemplateDao.getTemplateModels();
            }

            @Override
            public void onProgressUpdate(Object[] values) {

            }

            @Override
            public void onPostExecute(Object o) {
                List<TemplateModel> templates = (List<TemplateModel>) o;
                // The list is cleared before the reload, so a null or empty result leaves the
                // empty view showing.
                templateModels.clear();
                if (!DataUtils.isEmpty(templates)) {
                    templateModels.addAll(templates);
                }
                mAdapter.notifyDataSetChanged();
                hideProgressDialog();
            }
        }).execute();
    }

    @OnClick(R.id.activity_template_fb)
    void onFabClick(View view) {
        // The add button opens the editor with a blank model and the status "新增".
        TemplateModel mModel = new TemplateModel();
        Bundle bundle = new Bundle();
        bundle.putString("data_template_status", getStatus("新增"));
        bundle.putParcelable("data_model", mModel);
        ActivityUtils.skipActivity(mActivity, TemplateActivity.class, bundle);
    }

    @Override
    protected void receiveEvent(EventBean event) {
        // Reloads from the DAO only for events whose code is 12, and ignores all others.
        if (event.getCode() == 12) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passes the latest load task to cancleTask when the activity is destroyed.
        cancleTask(mGetDataTask);
    }
}
