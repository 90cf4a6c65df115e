/*
 * Supplies two fragment pages: position 0 shows the MY_NEWS_PAPER page and any other position
 * shows TODAY_NEWS_PAPER. This is why getCount must match the two cases that getItem handles.
 */
package com.google.sgom2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class NewsPaperPagerAdapter extends FragmentStatePagerAdapter {
    public NewsPaperPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public Fragment getItem(int position) {
        AppLogger.INSTANCE.debug("NewsPaperViewPagerAdapter position = " + position);
        return position == 0 ? NewsPaperFragment.Companion.newInstance("MY_NEWS_PAPER") : NewsPaperFragment.Companion.newInstance("TODAY_NEWS_PAPER");
    }

    public int getCount() {
        return 2;
    }
}
