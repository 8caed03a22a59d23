package com.book.chinaNuclearRead.special;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Classified special (JumpUtils.goTopic tags 3 and 5; `id`, `topicTitle`): the special's resources
 * as a three-column grid. Views are bound through SpecialActivity_ViewBinding.
 */
public class ClassifySpecialActivity extends SpecialActivity {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mContext, 3);
    }
}
