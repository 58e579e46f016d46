/*
 * Shows call records grouped by day: each outer row is one group of calls, headed by a day label
 * and, except for today, a weekday, with a nested list of that group's calls below it.
 * onBindViewHolder builds a fresh CollectDetailsTimeAdapter over the row's group. The inner
 * adapter binds one line per call with its time, whether it connected, and its duration. Both
 * header labels come from the first call's time string, so every group must hold at least one
 * call.
 */
package com.quavoro.dxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CollectDetailsBean;
import com.quavoro.dxb.custom.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter; its item count is the number of day groups, not the number of calls.
 */
public class CollectDetailsAdapter extends RecyclerView.Adapter<CollectDetailsAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * Each inner list is one day's calls; only element 0 is read for the header, so its time
     * stands for the whole group.
     */
    private List<ArrayList<CollectDetailsBean.DataBean.CallListBean>> arrayLists;

    public CollectDetailsAdapter(Context mContext, List<ArrayList<CollectDetailsBean.DataBean.CallListBean>> arrayLists) {
        this.mContext = mContext;
        this.arrayLists = arrayLists;
    }

    @Override
    public int getItemCount() {
        return arrayLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        ArrayList<CollectDetailsBean.DataBean.CallListBean> dataBeans = arrayLists.get(i);
        // get(0) throws IndexOutOfBoundsException on an empty group; the time string is parsed to
        // a date and formatted as the label that the check below compares.
        String dayLabel = FormatUtil.getDatePickerTimeA(FormatUtil.getStringToDate(arrayLists.get(i).get(0).getTime()));
        holder.tvParamsDay.setText(dayLabel);
        // The weekday view is written only when the label is not "今天"; on a "今天" row it is
        // cleared.
        if (!dayLabel.equals("今天")) {
            // Parses the same first-call time again, so the day label and the weekday always
            // describe the same day.
            String  weekday = FormatUtil.getChineseWeek(FormatUtil.getStringToDate(arrayLists.get(i).get(0).getTime()));
            holder.tvCollectDetails.setText(weekday);
        } else {
            holder.tvCollectDetails.setText("");
        }
        // A new inner adapter and layout manager are set on every bind, so a recycled row view
        // drops the group it showed before and shows only group i.
        CollectDetailsTimeAdapter collectDetailsTypeAdapter = new CollectDetailsTimeAdapter(mContext, dataBeans);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recyclerView.setAdapter(collectDetailsTypeAdapter);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_collect_details_call, viewGroup, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvParamsDay;

        private RecyclerView recyclerView;


        private TextView tvCollectDetails;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvParamsDay = itemView.findViewById(R.id.tv_collect_details_call);

            recyclerView = itemView.findViewById(R.id.rv_collect_details_call);

            tvCollectDetails = itemView.findViewById(R.id.tv_collect_details);

        }
    }

    /**
     * Non-static inner adapter whose own mContext field shadows the outer one; onBindViewHolder
     * hands it the outer adapter's context.
     */
    class CollectDetailsTimeAdapter extends RecyclerView.Adapter<CollectDetailsTimeAdapter.MyViewHolder> {

        private Context mContext;

        private ArrayList<CollectDetailsBean.DataBean.CallListBean> dataBeans;

        public CollectDetailsTimeAdapter(Context context, ArrayList<CollectDetailsBean.DataBean.CallListBean> dataBeans) {
            this.mContext = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

            // Takes the characters at indices 10 through 15 of the time string, six in all; a
            // string shorter than 16 characters throws StringIndexOutOfBoundsException.
            myViewHolder.tvCollectDetailsTime.setText(dataBeans.get(i).getTime().substring(10, 16));
            // A call of no duration was not connected.
            if (dataBeans.get(i).getLongX() == 0) {
                myViewHolder.tvCollectDetailsType.setText("未接通");
            } else {
                myViewHolder.tvCollectDetailsType.setText("去电");
            }
            // The same duration value drives both the type text above and this formatted length.
            String time = FormatUtil.formatSecondsAsChinese(dataBeans.get(i).getLongX());

            myViewHolder.tvCollectDetailsCallTime.setText(time);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_collect_details_type, viewGroup, false));
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            //呼叫时间
            private TextView tvCollectDetailsTime;
            //呼叫类型
            private TextView tvCollectDetailsType;
            //呼叫时长
            private TextView tvCollectDetailsCallTime;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tvCollectDetailsTime = itemView.findViewById(R.id.tv_collect_details_time);
                tvCollectDetailsType = itemView.findViewById(R.id.tv_collect_details_type);
                tvCollectDetailsCallTime = itemView.findViewById(R.id.tv_collect_details_call_time);

            }
        }
    }
}
