/*
 * Binds the activity's RecyclerView field to the view with id rv_bottom_dialog and clears it again
 * on unbind. The one-argument constructor looks the view up in the window's decor view, and unbind
 * may run only once, because a second call finds no target and throws.
 */
package com.quavoro.dxb.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavoro.dxb.R;

public class CheckSimActivity_ViewBinding implements Unbinder {
    private CheckSimActivity target;

    @UiThread
    public CheckSimActivity_ViewBinding(CheckSimActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckSimActivity_ViewBinding(CheckSimActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no view with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bottom_dialog, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckSimActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
