/*
 * Shows the results of a contact cleanup as a two-level accordion list: each group is one cleanup
 * category from ParamConstant.detectionDetails, and its children are the numbers that
 * ParamConstant.optimizeDetails holds for that category. onCreate copies both shared values into
 * fields and then builds ClassesExpandableListViewAdapter. That adapter maps each group title to
 * one list of OptimizeDetailsBean through matching switch statements in its count, header and row
 * methods. The "清除非实号码" group has a single child row that holds a nested list, driven by
 * ClassesExpandableListViewBAdapter over the five lists of OptimizeDetailsBean.Charge. Both lists
 * keep at most one group open at a time.
 */
package com.quavoro.dxb.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.OptimizeDetailsBean;
import com.quavoro.dxb.custom.BaseRecedeActivity;
import com.quavoro.dxb.custom.ParamConstant;
import com.quavoro.dxb.custom.SuperExpandableListView;

import java.util.ArrayList;

/**
 * Both ParamConstant values must be set before this activity is created, because onCreate reads
 * them once. If those static fields are later assigned new objects, this screen does not see them.
 */
public class OptimizeDetailsActivity extends BaseRecedeActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.tree_view_simple)
    SuperExpandableListView listview;
    /**
     * This one object is passed to the outer adapter and is also read directly when the nested
     * adapter is built in getChildView.
     */
    private OptimizeDetailsBean detailsBeans;
    /**
     * arrayList holds the outer group titles in display order and is assigned only in onCreate.
     * arrayListCharge holds the nested group titles, and the order it is filled in onCreate fixes
     * their positions in the nested list.
     */
    private ArrayList<String> arrayList,arrayListCharge=new ArrayList<>();
    /**
     * Kept in a field so the expand listener can ask it for the group count.
     */
    private ClassesExpandableListViewAdapter adapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_optimize_details;
    }

    @Override
    protected String getAppBarTitle() {
        return "优化详情";
    }

    @Override
    protected String getAppBarRight() {
        return "";
    }

    @Override
    protected View.OnClickListener getClickBarRight() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initViewRadioGroup, which calls methods on listview.
        ButterKnife.bind(this);
        // These strings must match the case labels in ClassesExpandableListViewBAdapter exactly. A
        // title with no matching case gets zero children and no header text.
        arrayListCharge.add("沉默");
        arrayListCharge.add("风险");
        arrayListCharge.add("空号");
        arrayListCharge.add("库无");
        arrayListCharge.add("停机");
        // Both fields are assigned before the adapter is created because its constructor keeps
        // these references. A null detectionDetails would make getGroupCount throw.
        detailsBeans = ParamConstant.optimizeDetails;
        arrayList= ParamConstant.detectionDetails;
        initViewRadioGroup();
    }



    /**
     * Builds the outer adapter and installs the expand listener, then attaches the adapter. With 8
     * groups, expanding group 2 collapses groups 0, 1 and 3 to 7, so only one category stays open.
     */
    protected void initViewRadioGroup() {
        adapter = new ClassesExpandableListViewAdapter(arrayList, detailsBeans,mContext);
        // 只保留一个展开的分组
        listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The loop visits every group, including ones already closed;
                // ExpandableListView.collapseGroup returns false for those and changes nothing.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        listview.collapseGroup(i);
                    }
                }
            }
        });
        listview.setAdapter(adapter);
    }





    /**
     * Outer adapter: group i is titled arrayLists.get(i), and that title picks which list of
     * detailsBean supplies the children. As an inner class it can also reach the activity's
     * detailsBeans field.
     */
    public class ClassesExpandableListViewAdapter extends BaseExpandableListAdapter {
        private ArrayList<String> arrayLists;
        private Context mContext;
        private OptimizeDetailsBean detailsBean;

        /**
         * Keeps the given references as they are, so counts and rows always reflect the current
         * contents of those objects.
         */
        public ClassesExpandableListViewAdapter(ArrayList<String> arrayLists, OptimizeDetailsBean detailsBean, Context context) {
            this.arrayLists = arrayLists;
            this.detailsBean = detailsBean;
            this.mContext = context;
        }

        @Override
        public int getGroupCount() {
            return arrayLists.size();
        }

        /**
         * The child count is the size of the list chosen by the title; for example, a "清除重复号码"
         * group with 4 numbers gets 4 rows. Titles outside these eight cases get 0 children.
         */
        @Override
        public int getChildrenCount(int i) {
            switch (arrayLists.get(i)) {
                case "清除外地号码":
                    return detailsBean.getNonlocal().size();
                case "清除已拨号码":
                    return detailsBean.getClaimby().size();
                case "清除拉黑号码":
                    return detailsBean.getBlock().size();
                case "清除敏感号码":
                    return detailsBean.getSensitivity().size();
                case "清除被扰号码":
                    return detailsBean.getClaim().size();
                case "清除重复号码":
                    return detailsBean.getRepetition().size();
                case "清除非手机号":
                    return detailsBean.getImproper().size();
                case "清除非实号码":
                    // 非实号码以一个嵌套列表展示
                    return 1;
            }
            return 0;
        }

        @Override
        public Object getGroup(int i) {
            return arrayLists.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return arrayLists.get(i);
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Group header view. Every call writes the group's title and count and its arrow, so a
         * recycled header shows the group it is given.
         */
        @Override
        public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
            GroupRowHolder groupHolder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.activity_kong_tel_details_phone, null);
            }
            // The holder is rebuilt on every call rather than stored on the view, so each call
            // repeats both findViewById lookups.
            groupHolder = new GroupRowHolder(convertView);
            switch (arrayLists.get(i)) {
                case "清除外地号码":
                    groupHolder.tvKongTitle.setText("外地号码  ( " + detailsBean.getNonlocal().size() + " )");
                    break;
                case "清除已拨号码":
                    groupHolder.tvKongTitle.setText("已拨号码  ( " + detailsBean.getClaimby().size() + " )");
                    break;
                case "清除拉黑号码":
                    groupHolder.tvKongTitle.setText("拉黑号码  ( " + detailsBean.getBlock().size() + " )");
                    break;
                case "清除敏感号码":
                    groupHolder.tvKongTitle.setText("敏感号码  ( " + detailsBean.getSensitivity().size() + " )");
                    break;
                case "清除被扰号码":
                    groupHolder.tvKongTitle.setText("被扰号码  ( " + detailsBean.getClaim().size() + " )");
                    break;
                case "清除重复号码":
                    groupHolder.tvKongTitle.setText("重复号码  ( " + detailsBean.getRepetition().size() + " )");
                    break;
                case "清除非实号码":
                    // The count is the sum of the five Charge lists. For example, 2 沉默, 1 风险, 0
                    // 空号, 3 库无 and 4 停机 give "( 10 )".
                    groupHolder.tvKongTitle.setText("非实号码  ( " + (detailsBean.getCharge().getCmBean().size() + detailsBean.getCharge().getFxBeans().size()
                            + detailsBean.getCharge().getKhBean().size() + detailsBean.getCharge().getKwBeans().size() +
                            detailsBean.getCharge().getTjBeans().size()) + " )");
                    break;
                case "清除非手机号":
                    groupHolder.tvKongTitle.setText("非手机号  ( " + detailsBean.getImproper().size() + " )");
                    break;
            }
            // b is the expanded flag: a down arrow for an open group and a right arrow for a
            // closed one.
            if (b){
                Glide.with(mContext).load(R.drawable.icon_down_arrow).into(groupHolder.indicator);
            }else {
                Glide.with(mContext).load(R.drawable.icon_right_arrow).into(groupHolder.indicator);
            }

            return convertView;
        }

        /**
         * Each call inflates a new row and ignores convertView, so a hidden title or nested
         * adapter from another group's row never carries over. i1 indexes the list whose size
         * getChildrenCount returned, so get(i1) stays in range while the bean is unchanged.
         */
        @Override
        public View getChildView(int i, final int i1, boolean b, View convertView, ViewGroup viewGroup) {
            convertView = View.inflate(mContext, R.layout.activity_kong_tel_details_phone_b, null);
            final ChildRowHolder holder = new ChildRowHolder(convertView);
            // The title is shown by default; only the "清除非实号码" branch hides it and leaves the row
            // to the nested list.
            holder.tvKongTitle.setVisibility(View.VISIBLE);
            switch (arrayLists.get(i)) {
                case "清除外地号码":
                    holder.tvKongTitle.setText("   " + detailsBean.getNonlocal().get(i1));
                    break;
                case "清除已拨号码":
                    holder.tvKongTitle.setText("   " + detailsBean.getClaimby().get(i1));
                    break;
                case "清除拉黑号码":
                    holder.tvKongTitle.setText("   " + detailsBean.getBlock().get(i1));
                    break;
                case "清除敏感号码":
                    holder.tvKongTitle.setText("   " + detailsBean.getSensitivity().get(i1));
                    break;
                case "清除被扰号码":
                    holder.tvKongTitle.setText("   " + detailsBean.getClaim().get(i1));
                    break;
                case "清除重复号码":
                    holder.tvKongTitle.setText("   " + detailsBean.getRepetition().get(i1));
                    break;
                case "清除非实号码":
                    holder.tvKongTitle.setVisibility(View.GONE);
                    // The nested adapter reads detailsBeans from the activity, which is the same
                    // object handed to this adapter in initViewRadioGroup. A new nested adapter is
                    // built each time this row is drawn.
                    final ClassesExpandableListViewBAdapter adapterB = new ClassesExpandableListViewBAdapter(OptimizeDetailsActivity.this.detailsBeans.getCharge(),
                            mContext);
                    // The nested list uses the same one-open-group rule. holder is final so this
                    // listener can reach treeViewSimpleB.
                    holder.treeViewSimpleB.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            for (int i = 0; i < adapterB.getGroupCount(); i++) {
                                if (groupPosition != i) {
                                    holder.treeViewSimpleB.collapseGroup(i);
                                }
                            }
                        }
                    });
                    holder.treeViewSimpleB.setAdapter(adapterB);
                    break;
                case "清除非手机号":
                    holder.tvKongTitle.setText("   " + detailsBean.getImproper().get(i1));
                    break;
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }


        /**
         * The header layout has to contain both ids, since getGroupView writes the title and the
         * arrow on every call.
         */
        class GroupRowHolder {
            private TextView tvKongTitle;
            private ImageView indicator;

            public GroupRowHolder(View view) {
                tvKongTitle = (TextView) view.findViewById(R.id.tv_kong_title);
                indicator = (ImageView) view.findViewById(R.id.group_indicator);
            }
        }

        /**
         * treeViewSimpleB is used only by the "清除非实号码" row; the other rows fill only tvKongTitle.
         */
        class ChildRowHolder {
            private TextView tvKongTitle;
            private SuperExpandableListView treeViewSimpleB;

            public ChildRowHolder(View view) {
                tvKongTitle = (TextView) view.findViewById(R.id.tv_kong_title);
                treeViewSimpleB = (SuperExpandableListView) view.findViewById(R.id.tree_view_simple_b);
            }
        }
    }


    /**
     * Nested adapter for the "清除非实号码" row. Group i is arrayListCharge.get(i) from the enclosing
     * activity, so there are five groups in the order onCreate added them, and each title picks
     * which Charge list supplies the children.
     */
    public class ClassesExpandableListViewBAdapter extends BaseExpandableListAdapter {


        private Context mContext;

        /**
         * Every count, header and row of the nested list is read from this object.
         */
        private OptimizeDetailsBean.Charge charges;


        public ClassesExpandableListViewBAdapter(OptimizeDetailsBean.Charge charges, Context context) {

            this.charges = charges;
            this.mContext = context;

        }

        @Override
        public int getGroupCount() {
            return arrayListCharge.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // For example, "库无" sits at position 3; if getKwBeans holds 3 numbers, that group has
            // 3 rows. Any other title gets 0.
            switch (arrayListCharge.get(i)) {
                case "沉默":
                    return charges.getCmBean().size();
                case "风险":
                    return charges.getFxBeans().size();
                case "空号":
                    return charges.getKhBean().size();
                case "库无":
                    return charges.getKwBeans().size();
                case "停机":
                    return charges.getTjBeans().size();
            }
            return 0;
        }

        @Override
        public Object getGroup(int i) {
            return charges;
        }

        @Override
        public Object getChild(int i, int i1) {
            return charges;
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Category header. The arrow, title and count are written on both the inflate and the
         * recycle path.
         */
        @Override
        public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
            GroupRowHolder groupHolder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.activity_kong_tel_details_phone_c, null);
                groupHolder = new GroupRowHolder(convertView);

                ImageView indicator = (ImageView) convertView.findViewById(R.id.group_indicator);
                if(b) {
                    Glide.with(mContext).load(R.drawable.icon_down_arrow).into(indicator);
                }else{
                    Glide.with(mContext).load(R.drawable.icon_right_arrow).into(indicator);
                }
            }else {
                groupHolder = new GroupRowHolder(convertView);
                if (b){
                    Glide.with(mContext).load(R.drawable.icon_down_arrow).into(groupHolder.indicator);
                }else {
                    Glide.with(mContext).load(R.drawable.icon_right_arrow).into(groupHolder.indicator);
                }
            }
            // The header shows the category and its size, such as "  停机  ( 4 )". The two leading
            // spaces indent it under the outer header.
            switch (arrayListCharge.get(i)) {
                case "沉默":
                    groupHolder.tvKongTitle.setText("  沉默  ( " + charges.getCmBean().size() + " )");
                    break;
                case "风险":
                    groupHolder.tvKongTitle.setText("  风险  ( " + charges.getFxBeans().size() + " )");
                    break;
                case "空号":
                    groupHolder.tvKongTitle.setText("  空号  ( " + charges.getKhBean().size() + " )");
                    break;
                case "库无":
                    groupHolder.tvKongTitle.setText("  库无  ( " + charges.getKwBeans().size() + " )");
                    break;
                case "停机":
                    groupHolder.tvKongTitle.setText("  停机  ( " + charges.getTjBeans().size() + " )");
                    break;
            }

            return convertView;
        }

        @Override
        public View getChildView(int i, final int i1, boolean b, View convertView, ViewGroup viewGroup) {
            ChildRowHolder holder = null;
            // Nested rows reuse the outer row layout but are inflated fresh on each call. A
            // six-space prefix indents them one level deeper than the three-space outer rows.
            convertView = View.inflate(mContext, R.layout.activity_kong_tel_details_phone_b, null);
            holder = new ChildRowHolder(convertView);
            switch (arrayListCharge.get(i)) {
                case "沉默":
                    holder.tvKongTitle.setText("      " + charges.getCmBean().get(i1));
                    break;
                case "风险":
                    holder.tvKongTitle.setText("      " + charges.getFxBeans().get(i1));
                    break;
                case "空号":
                    holder.tvKongTitle.setText("      " + charges.getKhBean().get(i1));
                    break;
                case "库无":
                    holder.tvKongTitle.setText("      " + charges.getKwBeans().get(i1));
                    break;
                case "停机":
                    holder.tvKongTitle.setText("      " + charges.getTjBeans().get(i1));
                    break;
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        class GroupRowHolder {
            private TextView tvKongTitle;
            private ImageView indicator;

            public GroupRowHolder(View view) {
                tvKongTitle = (TextView) view.findViewById(R.id.tv_kong_title);
                indicator = (ImageView) view.findViewById(R.id.group_indicator);
            }
        }

        class ChildRowHolder {
            private TextView tvKongTitle;

            public ChildRowHolder(View view) {
                tvKongTitle = (TextView) view.findViewById(R.id.tv_kong_title);

            }
        }
    }

}
