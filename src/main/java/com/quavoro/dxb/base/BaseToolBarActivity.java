/*
 * Base activity that places the subclass layout under a shared toolbar and uses that toolbar as
 * the action bar. setBaseView builds the screen. The options menu comes from bindMenu, and menu
 * clicks are forwarded to onOptionsClick.
 */
package com.quavoro.dxb.base;

import android.annotation.SuppressLint;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.quavoro.dxb.R;

@SuppressLint("Registered")
public abstract class BaseToolBarActivity extends BaseActivity {
    protected Toolbar mToolbar;
    protected FrameLayout mContainer;

    @Override
    protected void setBaseView(@LayoutRes int resourceId) {
        // contentView is the inherited root field; the subclass layout is added into the container
        // rather than set as content directly.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_base_toolbar, null);
        setContentView(contentView);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mContainer = (FrameLayout) findViewById(R.id.container);

        mContainer.addView(LayoutInflater.from(BaseToolBarActivity.this).inflate(resourceId, mContainer, false));

        setSupportActionBar(mToolbar);
        // getHomeAsUpEnabled is called twice, so it must return the same value both times.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getHomeAsUpEnabled());
        getSupportActionBar().setHomeButtonEnabled(getHomeAsUpEnabled());

        if (getScrollFlag() == 0) return;
    }

    protected abstract boolean getHomeAsUpEnabled();

    protected abstract int getScrollFlag();

    protected abstract int bindMenu();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A bindMenu of 0 means no menu: nothing is inflated and afterMenuCreated is not called.
        if (bindMenu() == 0)
            return super.onCreateOptionsMenu(menu);

        MenuInflater mi = getMenuInflater();
        mi.inflate(bindMenu(), menu);
        afterMenuCreated(menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void afterMenuCreated(Menu nav_Menu) {
    }

    protected abstract void onOptionsClick(MenuItem item);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The subclass sees every non-null item before the default handling runs, and the return
        // value is still the superclass result.
        if (item != null)
            onOptionsClick(item);
        return super.onOptionsItemSelected(item);
    }

}
