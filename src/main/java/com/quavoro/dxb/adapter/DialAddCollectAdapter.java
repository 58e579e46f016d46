package com.quavoro.dxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.CollectListBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of a popup menu over the collect list. A tap closes the popup and acts by row index.
 */
public class DialAddCollectAdapter extends RecyclerView.Adapter<DialAddCollectAdapter.MyViewHolder> {
   private Context mContext;
   private ArrayList<String> arrayList;
   private PopupWindow mPopupWindow;
   private List<CollectListBean.DataBean> dataBeans;

   public DialAddCollectAdapter(Context mContext, ArrayList<String> arrayList, PopupWindow popupWindow, List<CollectListBean.DataBean> dataBeans) {
      this.mContext = mContext;
      this.arrayList = arrayList;
      this.mPopupWindow = popupWindow;
      this.dataBeans = dataBeans;
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
      MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_problem_popup_window_a, parent, false));
      return holder;
   }

   @Override
   public void onBindViewHolder(MyViewHolder holder, final int position) {
      holder.tvPopupDeriveMode.setText(arrayList.get(position));
      holder.tvPopupDeriveMode.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The popup closes before any event is posted, on every row, including rows with no
            // case.
            mPopupWindow.dismiss();
            // The switch is on the row position captured at bind time, so the label order in
            // arrayList must match these cases: row 0 sends the phone list and row 1 posts a bare
            // event.
            switch (position) {
               case 0:
                  String phones = "";
                  for (int i = 0; i < dataBeans.size(); i++) {
                     CollectListBean.DataBean dataBean = dataBeans.get(i);
                     // Every phone is followed by a comma, including the last one: phones "a" and
                     // "b" give "a,b,".
                     phones = phones + dataBean.getPhone() + ",";
                  }
                  MobclickAgent.onEvent(mContext, "10009");
                  EventBus.getDefault().post(new AnyEventType("管理导入", phones));
                  break;
               case 1:
                  EventBus.getDefault().post(new AnyEventType("清空客户"));
                  break;
               default:
                  break;
            }
         }
      });
   }

   @Override
   public int getItemCount() {
      return arrayList.size();
   }

   public class MyViewHolder extends RecyclerView.ViewHolder {

      private TextView tvPopupDeriveMode;

      public MyViewHolder(View itemView) {
         super(itemView);
         tvPopupDeriveMode = (TextView) itemView.findViewById(R.id.tv_popup_derive_mode);
      }
   }
}
