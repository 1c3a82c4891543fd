/*
 * Hosts one web-view fragment for the chosen menu section, and keeps the section code as a string
 * that survives recreation through the saved state.
 */
package com.travel.world_network;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.travel.mytranslombok.R;
import com.travel.world_network._fragment.WebviewFragment;

/**
 * The launcher: shows one WebviewFragment, and an options menu whose item ids are the section
 * codes that the fragment reads through getSection().
 */
public class MenuNavigation extends FragmentActivity {

    /**
     * Default matches the id of the first menu item, which is index 0 plus 1.
     */
    private String section = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which restores the fragment that calls getSection().
        if (savedInstanceState != null) {
            section = savedInstanceState.getString("section", section);
        }
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the restored fragment is reused instead.
        if (savedInstanceState == null) {
            showSection();
        }
    }

    public String getSection() {
        return section;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] titles = getResources().getStringArray(R.array.menu_sections);
        for (int i = 0; i < titles.length; i++) {
            // Id i+1 becomes the section code, so the third title gives section 3.
            menu.add(Menu.NONE, i + 1, i, titles[i]);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        section = String.valueOf(item.getItemId());
        showSection();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putString("section", section);
    }

    private void showSection() {
        // A new fragment each time; it takes the current section from getSection().
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new WebviewFragment()).commit();
    }
}
