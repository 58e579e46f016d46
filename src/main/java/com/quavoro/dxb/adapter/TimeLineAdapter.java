package com.quavoro.dxb.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavoro.dxb.R;
import com.quavoro.dxb.bean.ServiceAdsBean;

import java.util.List;

/**
 * The service station's partner entries: picture (from the link or the built-in art) and title;
 * a tap on a row goes to the item-child listener.
 */
public class TimeLineAdapter extends BaseMultiItemQuickAdapter<ServiceAdsBean, BaseViewHolder> {

    public TimeLineAdapter(List<ServiceAdsBean> data) {
        super(data);
        addItemType(ServiceAdsBean.TYPE_TEXT, R.layout.item_time_line);
        addItemType(ServiceAdsBean.TYPE_IMG, R.layout.item_time_line);
        addItemType(0, R.layout.item_time_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceAdsBean item) {
        helper.setText(R.id.tv_time_line, item.getTitle());
        ImageView image = helper.getView(R.id.iv_time_line);
        if (item.getImgRes() != 0) {
            image.setImageResource(item.getImgRes());
        } else {
            Glide.with(mContext).load(item.getPicUrl()).into(image);
        }
        helper.addOnClickListener(R.id.ll_time_line);
    }
}
