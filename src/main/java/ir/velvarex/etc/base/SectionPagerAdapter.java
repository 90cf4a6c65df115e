/*
 * Pager adapter over a list of fragments: pages appear in the order addFragment is called, and
 * getItem and getCount read that list directly.
 */
package ir.velvarex.etc.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class SectionPagerAdapter extends FragmentStatePagerAdapter {
    
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 makes ArrayList.get throw IndexOutOfBoundsException.
        Object item = this.fragmentList.get(position);
        return (Fragment)item;
    }
    
    @Override
    public int getCount() {
        return this.fragmentList.size();
    }
    
    public final void addFragment(Fragment fragment) {
        this.fragmentList.add(fragment);
    }
    
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    
    public SectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
