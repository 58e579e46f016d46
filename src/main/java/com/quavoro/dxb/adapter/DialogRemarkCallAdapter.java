package com.quavoro.dxb.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Popup menu for a single phone number. Only the first row has an action.
 */
public class DialogRemarkCallAdapter extends RecyclerView.Adapter<DialogRemarkCallAdapter.MyViewHolder> {
   private Context mContext;
   private ArrayList<String> arrayList;
   private PopupWindow mPopupWindow;
   private String phone;

   /**
    * phone is fixed at construction, so copying a different number needs a new adapter.
    */
   public DialogRemarkCallAdapter(Context mContext, ArrayList<String> arrayList, PopupWindow popupWindow, String phone) {
      this.mContext = mContext;
      this.arrayList = arrayList;
      this.mPopupWindow = popupWindow;
      this.phone = phone;
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
      MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_problem_popup_window_a, parent, false));
      return holder;
   }

   @Override
   public void onBindViewHolder(DialogRemarkCallAdapter.MyViewHolder holder, final int position) {
      holder.tvPopupDeriveMode.setText(arrayList.get(position));
      holder.tvPopupDeriveMode.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mPopupWindow.dismiss();
            // Only row 0 acts, copying phone to the clipboard. Any other row just closes the
            // popup.
            switch (position) {
               //复制
               case 0:
                  // The toast is shown before the copy, so it appears even if setting the clip
                  // fails.
                  ToastUtil.showToast(mContext, "复制完成");
                  ClipboardManager clip = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                  // The clip holds the phone as plain text under the fixed label "Label", so
                  // pasting yields only the number.
                  clip.setPrimaryClip(ClipData.newPlainText("Label", phone));
                  MobclickAgent.onEvent(mContext, "10000");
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
