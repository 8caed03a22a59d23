package com.book.chinaNuclearRead.mine;

import com.book.chinaNuclearRead.main.MessageActivity;

/**
 * System messages (系统消息): the message list of MessageActivity under its own title.
 */
public class SystemActivity extends MessageActivity {

    @Override
    protected String getTitleText() {
        return "系统消息";
    }
}
