/*
 * Builds its whole content in code, with no layout file: one centred 200×48 dp row per entry of
 * SPEEDS, in ascending order. The rate passed to the constructor only decides which row is
 * coloured and selected. A tap calls selectedSpeed with that row's value and then dismisses.
 */
package com.book.chinaNuclearRead.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.inter.SelectSpeed;

/**
 * Picker of the playback rate. The current rate is marked; a pick is reported to the callback
 * and closes the dialog.
 */
public class SelectSpeedDialog extends Dialog {
    /**
     * Each value becomes its row label through string concatenation, e.g. 0.75f gives "0.75X" and
     * 1.0f gives "1.0X".
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private final float currentSpeed;
    private final SelectSpeed selectSpeed;

    public SelectSpeedDialog(Context context, float currentSpeed, SelectSpeed selectSpeed) {
        super(context);
        this.currentSpeed = currentSpeed;
        this.selectSpeed = selectSpeed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context c = getContext();
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ContextCompat.getColor(c, R.color.white));
        for (final float speed : SPEEDS) {
            TextView item = new TextView(c);
            item.setText(speed + "X");
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Float rates are matched within 0.001 rather than with ==. A current rate of 1.3
            // matches no row, so no row is marked.
            boolean current = Math.abs(speed - currentSpeed) < 0.001f;
            // Marks the row in the view's selected state, besides colouring it.
            item.setSelected(current);
            item.setTextColor(ContextCompat.getColor(c, current ? R.color.mainColor : R.color.color_333));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectSpeed != null) {
                        selectSpeed.selectedSpeed(speed);
                    }
                    // Dismisses even when no callback was given.
                    dismiss();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(SizeUtils.dp2px(200), SizeUtils.dp2px(48)));
        }
        setContentView(list);
    }
}
