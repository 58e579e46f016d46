/*
 * Contract for screen setup: a layout resource, an initial data hook and view initialisation.
 */
package com.quavoro.dxb.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

interface IBaseView {
    int bindLayout();

    void getInitData(@Nullable Bundle savedInstanceState);

    void initView(@Nullable Bundle savedInstanceState, View view);
}
