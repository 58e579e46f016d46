package com.quavoro.dxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.quavoro.dxb.collect.CollectFragment;
import com.quavoro.dxb.home.HomeFragment;
import com.quavoro.dxb.mine.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTest {

    private static Fragment shown(HomeActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.view_frame);
        for (Fragment each : a.getSupportFragmentManager().getFragments()) if (!each.isHidden()) f = each;
        return f;
    }

    @Test
    public void showsThreeTabsAndSwitchesBetweenThem() {
        storeLogin(newPhone());
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shown(a) instanceof HomeFragment);
        click(a, R.id.rb_home_collect);
        assertTrue(shown(a) instanceof CollectFragment);
        click(a, R.id.rb_home_mine);
        assertTrue(shown(a) instanceof MineFragment);
        click(a, R.id.rb_home_task);
        assertTrue(shown(a) instanceof HomeFragment);
        assertEquals(3, a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.view_frame).count());
        assertFalse(a.isFinishing());
    }
}
