/*
 * Hosts two child fragments in one container and switches between them by showing one and hiding
 * the other, recoloring the two tab labels to match. The children are added once under the tags
 * "tab0" and "tab1" and, after the fragment is recreated, looked up again by those tags. Both
 * children must implement IRefresh, since every switch and every reshowing of the panel calls
 * refresh on the visible one.
 */
package com.zenvovel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvovel.common.IRefresh;

import org.geometerplus.zlibrary.ui.android.R;

/**
 * The reading screen's panel with the 目录 and 书签 tabs (CatalogsFragment, BookSignFragment). The
 * shown tab is refreshed whenever it or the panel is shown.
 */
public class BookPanelFragment extends Fragment {
    /**
     * Order matches tabViews and the tags: index 0 is the catalog, index 1 the bookmarks.
     */
    private final Fragment[] tabs = {CatalogsFragment.instance(), new BookSignFragment()};
    private TextView[] tabViews;
    private int current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_panel, container, false);
        tabViews = new TextView[]{(TextView) view.findViewById(R.id.tv_tab_catalogs),
                (TextView) view.findViewById(R.id.tv_tab_signs)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the child manager restored earlier fragments, the fresh field instances are
        // replaced so showTab acts on the fragments actually in the container.
        Fragment restored = getChildFragmentManager().findFragmentByTag("tab0");
        if (restored != null) {
            tabs[0] = restored;
            tabs[1] = getChildFragmentManager().findFragmentByTag("tab1");
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_panel_content, tabs[0], "tab0")
                    .add(R.id.fl_panel_content, tabs[1], "tab1")
                    .commit();
        }
        showTab(0);
    }

    private void showTab(int index) {
        current = index;
        // 1 - index picks the other tab, which holds only while there are exactly two.
        getChildFragmentManager().beginTransaction().show(tabs[index]).hide(tabs[1 - index]).commit();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.color_333333 : R.color.color_66666));
        }
        ((IRefresh) tabs[index]).refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // current keeps the last chosen tab, so reshowing the panel refreshes that one.
        if (!hidden) {
            ((IRefresh) tabs[current]).refresh();
        }
    }
}
