package com.quavoro.dxb.adapter;

import android.content.Context;

import com.quavoro.dxb.bean.ExchargeModelPic;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post for NineGridView: the thumbnail when there is one, else the picture.
 */
public class NineImageAdapter {
    private final Context context;
    private final List<ExchargeModelPic> pics;

    public NineImageAdapter(Context context, List<ExchargeModelPic> pics) {
        this.context = context;
        this.pics = pics == null ? new ArrayList<ExchargeModelPic>() : pics;
    }

    public int getCount() {
        return pics.size();
    }

    public String getUrl(int position) {
        ExchargeModelPic pic = pics.get(position);
        String thumb = pic.getThumbnailImgPic();
        return thumb == null || thumb.isEmpty() ? pic.getPicUrl() : thumb;
    }
}
