package com.book.chinaNuclearRead.special;

import com.book.chinaNuclearRead.organ.ExpertListActivity;

/**
 * 核专家 (JumpUtils.goTopic tag 2): the expert list under its own title. Started without extras,
 * so the list type is EXPERTS; views are bound through ExpertListActivity_ViewBinding.
 */
public class ClassifyExpertActivity extends ExpertListActivity {

    @Override
    protected String getTopTitle() {
        return "核专家";
    }
}
