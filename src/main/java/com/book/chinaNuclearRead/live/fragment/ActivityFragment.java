package com.book.chinaNuclearRead.live.fragment;

import com.book.chinaNuclearRead.activity.fragment.ActivityListFragment;

/**
 * 其他活动 tab of the live hub: every activity, paged, opened by its type. The views are bound by
 * ActivityListFragment_ViewBinding.
 */
public class ActivityFragment extends ActivityListFragment {
}
