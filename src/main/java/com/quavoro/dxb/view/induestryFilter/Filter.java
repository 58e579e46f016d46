/*
 * Builds a two-column area picker: the left list holds top-level areas plus a leading full-area
 * entry, and the right list holds the children of the selected top-level area. initData must be
 * called after construction to load the left list from the area DAO and preselect the user's own
 * area. Selecting a left row refills the right list, using a per-parent cache, and records that
 * parent's code. Selecting a right row records its code, highlights it and tells the listener to
 * close. getAreaCode returns the last recorded code and is null until one of these selections
 * happens.
 */
package com.quavoro.dxb.view.induestryFilter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoro.dxb.R;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.dao.AreaDao;
import com.quavoro.dxb.dao.DaoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Filter extends FrameLayout {
    private Context context;

    private RecyclerView parent;
    private RecyclerView child;

    private List<AreaModel> mParentDatas;
    private List<AreaModel> mChildDatas;
    /**
     * Cache of child lists keyed by parent code, filled on first visit, so each parent is queried
     * from the DAO at most once.
     */
    private Map<String, List<AreaModel>> mChildDatasMap;
    private parentAdapter parentAdapter;
    private ChildAdapter childAdapter;
    private View view;

    private AreaDao areaDBI;
    /**
     * Code last picked: a parent's code after parentClick, or a child's code after a child row is
     * clicked.
     */
    private String areaCode;
    private UserBean mUserBean;

    public Filter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        mParentDatas = new ArrayList<>();
        mChildDatas = new ArrayList<>();
        mChildDatasMap = new HashMap<>();
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dxb_layout_fiter, this);
        parent = (RecyclerView) view.findViewById(R.id.parent);
        child = (RecyclerView) view.findViewById(R.id.child);

        mUserBean = BaseApplication.getInstance().getUserBean();
        initParent();
        initChild();
    }

    public void initData(){
        areaDBI = DaoUtils.getAreaDao();
        // Areas whose parent code is "000000" are the top-level rows; the full-area entry is then
        // inserted at index 0 so it is listed first.
        mParentDatas.addAll(areaDBI.findByParentCode("000000"));
        AreaModel fullarea = areaDBI.getFullArea();
        mParentDatas.add(0,fullarea);
        parentAdapter.notifyDataSetChanged();

        resetChecked();
    }

    /**
     * 根据用户信息 默认加载
     */
    private void resetChecked(){
        mUserBean = BaseApplication.getInstance().getUserBean();
        AreaModel areaModel = areaDBI.findByName(mUserBean.getAreaName());
        // If the user's area is itself top level, its own code is the parent to select; otherwise
        // its parent code is. If no left row matches, nothing is selected and the right list stays
        // empty.
        String parentCode = "000000".equals(areaModel.getParentcode())?areaModel.getCode():areaModel.getParentcode();

        for (int i = 0;i<mParentDatas.size();i++){
            if (mParentDatas.get(i).getCode().equals(parentCode)){
                parentAdapter.setChoiceIndex(i);
                parentClick(mParentDatas.get(i));
                break;
            }
        }
    }

    private void initParent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        parent.setLayoutManager(linearLayoutManager);
        parent.setHasFixedSize(true);

        parentAdapter = new parentAdapter(mParentDatas, context);
        parent.setAdapter(parentAdapter);

        parentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the row that is already selected does nothing, so its child list is not
                // rebuilt.
                if (parentAdapter.getChoiceIndex() != position) {
                    parentAdapter.setChoiceIndex(position);
                    parentClick((AreaModel) adapter.getItem(position));
                    parentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initChild() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        child.setLayoutManager(linearLayoutManager);
        child.setHasFixedSize(true);


        childAdapter = new ChildAdapter(context, mChildDatas);
        child.setAdapter(childAdapter);

        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String curChoiceCode=childAdapter.getChoiceCode();
                String curCode =((AreaModel)childAdapter.getItem(position)).getCode();
                // Returns early only when the row is both highlighted and already the recorded
                // code. Example: after a parent click, areaCode is the parent's code while the
                // highlight is the user's code, so clicking the user's row still records it and
                // closes.
                if (curChoiceCode.equals(curCode) && curCode.equals(areaCode)) {
                    return;
                }
                areaCode=curCode;
                childAdapter.setChoiceCode(curCode);
                childAdapter.notifyDataSetChanged();
                if (onFilterListener!=null){
                    onFilterListener.onClose();
                }
            }
        });
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    private OnFilterListener onFilterListener;

    public interface OnFilterListener {
        void onClose();
    }


    /**
     * 点击一级标签的方法
     */
    private void parentClick(AreaModel areaModel) {
        mChildDatas.clear();
        mChildDatas.addAll(getDatas(areaModel));
        areaCode=areaModel.getCode();
        // The highlight is reset to the user's own area code, not to the previous child choice,
        // each time a parent is chosen.
        childAdapter.setChoiceCode(mUserBean.getAreaCode());
        childAdapter.notifyDataSetChanged();
    }

    /**
     * 获取内容的方法
     */
    private List<AreaModel> getDatas(AreaModel areaModel) {
        List<AreaModel> datas = new ArrayList<>();

        // On a cache hit a copy of the cached list is returned; on a miss the new list itself is
        // cached.
        if (mChildDatasMap.containsKey(areaModel.getCode())) {
            datas.addAll(mChildDatasMap.get(areaModel.getCode()));
        } else {
            datas.addAll(areaDBI.findByParentCode(areaModel.getCode()));
            // With more than two children, an extra leading entry that carries the parent's own
            // code and a prefixed parent name is added; for example, three children yield four
            // rows, the first of which selects the whole parent.
            if (datas.size()>2) {
                AreaModel itemModel = new AreaModel();
                itemModel.setCode(areaModel.getCode());
                itemModel.setParentcode(areaModel.getCode());
                itemModel.setName("全" + areaModel.getName());
                datas.add(0, itemModel);
            }else if (areaModel.getCode().equals("")){
                AreaModel itemModel = new AreaModel();
                itemModel.setCode(areaModel.getCode());
                itemModel.setParentcode(areaModel.getCode());
                itemModel.setName("全" + areaModel.getName());
                datas.add(0, itemModel);
            }
            mChildDatasMap.put(areaModel.getCode(), datas);
        }
        return datas;
    }

    public String getAreaCode(){
        return areaCode;
    }

}
