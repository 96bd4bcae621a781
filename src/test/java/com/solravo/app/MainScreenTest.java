package com.solravo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solravo.app.ui.account.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its five tabs, and the tabs that need a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void settle() {
        TestServer.settle();
    }

    @Before
    public void startServer() {
        TestServer.get();
    }

    @Test
    public void meTabAsksAVisitorToLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigationView);
        assertEquals(5, nav.getMenu().size());
        nav.setSelectedItemId(R.id.navigation_person);
        TestServer.waitFor(() -> true);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
