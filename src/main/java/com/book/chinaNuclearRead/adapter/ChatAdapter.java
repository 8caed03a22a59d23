/*
 * Shows a chat in which messages with role "user" use the right-side layout and plain text. Every
 * other role uses the left-side layout and is typed out by an animator. The animator is kept as a
 * tag on the TextView, so each rebind cancels the one still running there and restarts the reveal
 * from empty text.
 */
package com.book.chinaNuclearRead.adapter;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.network.deepseek.DSMessage;

/**
 * @Description : Chat
 */
public class ChatAdapter extends BGARecyclerViewAdapter<DSMessage> {

    public ChatAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_chat_right);
    }

    @Override
    public int getItemViewType(int position) {
        if ("user".equals(getItem(position).getRole())) {
            return R.layout.item_chat_right;
        } else {
            return R.layout.item_chat_left;
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DSMessage model) {
        TextView tvMsg = helper.getView(R.id.tv_message);
        String content = model.getContent();
        if ("user".equals(model.getRole())) {
            tvMsg.setText(content);
        } else {
            startTextAnimation(content, tvMsg);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
    }

    // Reveals the text one character at a time, 100 ms per character
    private void startTextAnimation(String fullText, TextView textView) {
        // Without this cancel, a recycled view could be fed text by two animators at once, and the
        // old message could overwrite the new one.
        Object previous = textView.getTag(R.id.tv_message);
        if (previous instanceof ValueAnimator) {
            ((ValueAnimator) previous).cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, fullText.length());
        textView.setTag(R.id.tv_message, animator);
        // The duration grows with length: a 12-character reply takes 1200 ms, and an empty reply
        // gives a zero-length run that shows empty text.
        animator.setDuration(fullText.length() * 100);
        animator.addUpdateListener(animation -> {
            int length = (int) animation.getAnimatedValue();
            String displayedText = fullText.substring(0, length);
            textView.setText(displayedText);
        });
        animator.start();
    }
}
