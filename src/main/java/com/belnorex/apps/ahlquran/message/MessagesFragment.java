/*
 * Shows three message lists as tabs over a ViewPager: favorites, outbox and inbox. onCreateView
 * only inflates the layout, loads the font and finds the views. Every onResume runs initViews,
 * which builds a new pager adapter on the child fragment manager, links the tab strip, adds a page
 * listener, restyles the tabs and selects the inbox. The static fragmentManager is written in
 * initViews before setupViewPager reads it, so that order must stay.
 */
package com.belnorex.apps.ahlquran.message;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.apps.ahlquran.R;
import com.google.android.material.tabs.TabLayout;

public class MessagesFragment extends Fragment {

    /**
     * Static, so it holds the child manager of whichever instance last ran initViews.
     * setupViewPager reads it, so calling setupViewPager before initViews would pass null or
     * another instance's manager.
     */
    public static FragmentManager fragmentManager;
    ViewPager viewPager;
    TabLayout tabLayout;
    Typeface typeface;
    Context context;

    public static MessagesFragment newInstance() {
        MessagesFragment f = new MessagesFragment();
        return f;
    }

    private void addPageListener() {
        // Called from initViews, so each onResume adds one more PageChangeListener to the same
        // ViewPager.
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public void setupViewPager(ViewPager viewPager) {
        viewPager.setAdapter(new MessagesPagerAdapter(viewPager.getContext(), fragmentManager));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.messages_tabs, container, false);
        context = v.getContext();
        // The typeface is kept in a field for applyTabFont, which runs later from onResume.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        viewPager = v.findViewById(R.id.viewpager);
        tabLayout = v.findViewById(R.id.tabs);

        // The pages are set up in onResume: a second adapter set on the same ViewPager would drop
        // the page views the child fragment manager restores when coming back to this screen.


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the adapter and the selected tab on every return to this screen.
        initViews();
    }

    public void initViews() {
        // Must be set before setupViewPager, which reads this field to build the adapter.
        fragmentManager = getChildFragmentManager();

        setupViewPager(viewPager);
        setupTabs(tabLayout, viewPager);

        addPageListener();
        // Runs after setupTabs because setupWithViewPager rebuilds the tabs from the adapter
        // titles, which would drop custom views set earlier.
        applyTabFont();

        // Index 2 maps through pageTypes to type 2, the inbox page.
        viewPager.setCurrentItem(2); //set default tab
    }

    public void applyTabFont() {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab gets its own freshly inflated TextView, because one view cannot have two
            // parents.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typeface);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }

    public void setupTabs(TabLayout tabLayout, ViewPager viewPager) {
        // The true argument makes the tabs refresh when the adapter's data set changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * Maps each page index through pageTypes to a list type. Titles and pages both read the same
     * table, so reordering pageTypes moves a title together with its page.
     */
    public class MessagesPagerAdapter extends FragmentPagerAdapter {

        private int pageTypes[];
        private Context appContext;

        public MessagesPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            appContext = context.getApplicationContext();
            pageTypes = new int[]{0, 1, 2};
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any type outside 0 to 2 would give a null title. With pageTypes fixed at {0, 1, 2},
            // each of the three positions has one.
            switch (pageTypes[position]) {
                case 0:
                    return "المفضلة";
                case 1:
                    return "البريد الصادر";
                case 2:
                    return "البريد الوارد";
                default:
                    break;
            }
            return null;
        }

        @Override
        public Fragment getItem(int i) {
            // A new Bundle on each call, so no two pages share an arguments object.
            Bundle args = new Bundle();

            // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
            // position, so a restored page keeps the arguments it was first given.
            switch (pageTypes[i]) {
                case 0:
                    // The "type" argument tells each MessagesFragment2 which list to show.
                    args.putString("type", "favorite");
                    MessagesFragment2 f2 = new MessagesFragment2();
                    f2.setArguments(args);
                    return f2;
                case 1:
                    args.putString("type", "outbox");
                    MessagesFragment2 f3 = new MessagesFragment2();
                    f3.setArguments(args);
                    return f3;
                case 2:
                    args.putString("type", "inbox");
                    MessagesFragment2 f4 = new MessagesFragment2();
                    f4.setArguments(args);
                    return f4;
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Three pages, one for each entry in pageTypes.
            return pageTypes.length;
        }
    }


}
