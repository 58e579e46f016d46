package com.quavoro.dxb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.quavoro.dxb.R;
import com.quavoro.dxb.fragment.CMFragment;
import com.quavoro.dxb.fragment.DXBFragment;
import com.quavoro.dxb.fragment.ExchangeFragment;
import com.quavoro.dxb.fragment.ServiceStationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends OlderAppTest {

    /** With a stored login (behind the expiry check) the main screen opens on its four tabs and switches between them. */
    @Test
    public void opensWithItsTabsAndSwitches() {
        storeOlderLogin(newPhone());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = a.findViewById(R.id.bottom_bar);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(4, tabs.getChildCount());
        Class<?>[] pages = {DXBFragment.class, CMFragment.class, ExchangeFragment.class, ServiceStationFragment.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            settle(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
        }
    }
}
