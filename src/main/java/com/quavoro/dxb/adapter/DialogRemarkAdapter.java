package com.quavoro.dxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.custom.AnyEventType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Popup menu shared by two screens. state decides what each row means: "remark" or "callRecords".
 */
public class DialogRemarkAdapter extends RecyclerView.Adapter<DialogRemarkAdapter.MyViewHolder> {
   private Context mContext;
   private ArrayList<String> arrayList;
   private PopupWindow mPopupWindow;
   private String id;
   private LoginBean.DataBean userBean;
   private String state;

   /**
    * state must be non-null, since every tap calls equals on it.
    */
   public DialogRemarkAdapter(Context mContext, ArrayList<String> arrayList, PopupWindow popupWindow, String id, LoginBean.DataBean userBean, String state) {
      this.mContext = mContext;
      this.arrayList = arrayList;
      this.mPopupWindow = popupWindow;
      this.id = id;
      this.userBean = userBean;
      this.state = state;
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
            // The popup closes first on every row, whatever state holds.
            mPopupWindow.dismiss();
            // Row index and state together pick the event. A state other than the two names, or a
            // row past 2, posts nothing after dismissing.
            switch (position) {
               case 0:
                  if (state.equals("remark")) {
                     EventBus.getDefault().post(new AnyEventType("复制"));
                  } else if (state.equals("callRecords")) {
                     EventBus.getDefault().post(new AnyEventType("通话记录删除"));
                  }
                  break;
               case 1:
                  if (state.equals("remark")) {
                     EventBus.getDefault().post(new AnyEventType("置底"));
                  } else if (state.equals("callRecords")) {
                     EventBus.getDefault().post(new AnyEventType("通话记录分享"));
                  }
                  break;
               case 2:
                  if (state.equals("remark")) {
                     // Analytics are recorded only for the remark row at index 2, before its event
                     // is posted.
                     MobclickAgent.onEvent(mContext, "10012");
                     EventBus.getDefault().post(new AnyEventType("删除"));
                  } else if (state.equals("callRecords")) {
                     EventBus.getDefault().post(new AnyEventType("通话记录分享"));
                  }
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
