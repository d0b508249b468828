// Stand-in for BoomMenu 2.1.1 (not served by any registry here): only the members the app calls.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/** A tap target whose boom() shows its builders as a column of buttons in a dialog. */
public class BoomMenuButton extends FrameLayout {
    private final List<BoomButtonBuilder> builders = new ArrayList<>();

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> boom());
    }

    public void clearBuilders() {
        builders.clear();
    }

    public void addBuilder(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    /**
     * Button type, piece place and button place are dropped here; the library uses them to draw
     * pieces and place buttons.
     */
    public void setButtonEnum(ButtonEnum buttonEnum) {
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    /**
     * The dialog opens at once with no animation, unlike the library's burst out from this view.
     */
    public void boom() {
        Dialog dialog = new Dialog(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < builders.size(); i++) {
            BoomButtonBuilder b = builders.get(i);
            Button button = new Button(getContext());
            if (b.normalTextRes != 0) button.setText(b.normalTextRes);
            button.setCompoundDrawablesWithIntrinsicBounds(b.normalImageRes, 0, 0, 0);
            if (b.typeface != null) button.setTypeface(b.typeface);
            button.setTextSize(b.textSize);
            button.setTextColor(b.normalTextColor);
            button.setBackgroundColor(b.normalColor);
            final int index = i;
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (b.listener != null) b.listener.onBoomButtonClick(index);
            });
            column.addView(button);
        }
        dialog.setContentView(column);
        dialog.show();
    }
}
