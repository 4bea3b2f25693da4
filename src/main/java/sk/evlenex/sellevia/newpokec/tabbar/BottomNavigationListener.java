/*
 * Translates taps on bottom navigation menu items into tab selections on a
 * BottomNavigationController. It maps each known menu id to its tab constant, with navigation_more
 * mapped to MEETING.
 */
package sk.evlenex.sellevia.newpokec.tabbar;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.sellevia.R;

public class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationController controller;

    public BottomNavigationListener(BottomNavigationController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int menuItem = item.getItemId();
        // Returning true lets the view show the item as selected; an unknown id returns false and
        // leaves the current selection unchanged.
        if (menuItem == R.id.navigation_homepage) {
            controller.selectItem(BottomNavigationController.HOME);
            return true;
        } else if (menuItem == R.id.navigation_room) {
            controller.selectItem(BottomNavigationController.ROOMS);
            return true;
        } else if (menuItem == R.id.navigation_rp) {
            controller.selectItem(BottomNavigationController.RP);
            return true;
        } else if (menuItem == R.id.navigation_visit) {
            controller.selectItem(BottomNavigationController.VISITORS);
            return true;
        } else if (menuItem == R.id.navigation_more) {
            controller.selectItem(BottomNavigationController.MEETING);
            return true;
        } else {
            return false;
        }
    }
}
