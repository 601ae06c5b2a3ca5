/*
 * Pager adapter backed by two parallel lists that the caller fills. The page count comes from
 * fragments, and titles are read at the same position, so each fragment needs a title added in the
 * same order.
 */
package ui.results;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TitledPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        // If titles is shorter than fragments, getPageTitle throws for the extra positions.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so each position always yields the same fragment object.
        return this.fragments.get(position);
    }

    public TitledPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
