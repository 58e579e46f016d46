/*
 * Finds the topic detail screen's list, header texts and empty-state views by id and writes them
 * into the activity's fields; unbind later nulls the same seven fields. The one-argument
 * constructor searches the whole window through its decor view. A missing id or a view of another
 * type makes the lookup throw with the quoted field name, so the layout must keep every id below.
 */
package com.quavoro.dxb.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class TopicParticularsActivity_ViewBinding implements Unbinder {
    private TopicParticularsActivity target;

    public TopicParticularsActivity_ViewBinding(TopicParticularsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicParticularsActivity_ViewBinding(TopicParticularsActivity target, View source) {
        this.target = target;

        // The field name and the id differ here: recyclerView is read from rv_topic_particulars.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_topic_particulars, "field 'recyclerView'", RecyclerView.class);
        target.rlCollectSearch = Utils.findRequiredViewAsType(source, R.id.rl_collect_search, "field 'rlCollectSearch'", RelativeLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.tvHeaderContact = Utils.findRequiredViewAsType(source, R.id.tv_header_contact, "field 'tvHeaderContact'", TextView.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TopicParticularsActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlCollectSearch = null;
        target.tvHeaderTitle = null;
        target.tvHeaderContact = null;
        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.llEmptyData = null;
    }
}
