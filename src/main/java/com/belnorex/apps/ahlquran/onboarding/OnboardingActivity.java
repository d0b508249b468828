/*
 * Base for an onboarding screen: a subclass hands over its cards with setPages and reacts in
 * onFinishButtonPressed. All views are bound in onCreate, so setPages and the setters that touch
 * views work only after super.onCreate has run. current is the only position state; previous and
 * next move it by one, and showPage redraws the card and all three buttons from it.
 */
package com.belnorex.apps.ahlquran.onboarding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.apps.ahlquran.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the onboarding cards one at a time, with previous/next controls and, on the last card,
 * the finish button whose press the subclass handles.
 */
public abstract class OnboardingActivity extends AppCompatActivity {
    /**
     * Starts empty, and showPage(0) on an empty list throws IndexOutOfBoundsException, so setPages
     * needs at least one card.
     */
    private List<OnboardingCard> pages = new ArrayList<>();
    private int current;
    private View root;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView imageView;
    private Button previousButton;
    private Button nextButton;
    private Button finishButton;
    /**
     * Read only in showPage, so showNavigationControls takes effect at the next page change; call
     * it before setPages for it to apply to the first card.
     */
    private boolean navigationControls = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        root = findViewById(R.id.onboarding_root);
        titleView = (TextView) findViewById(R.id.onboarding_title);
        descriptionView = (TextView) findViewById(R.id.onboarding_description);
        imageView = (ImageView) findViewById(R.id.onboarding_image);
        previousButton = (Button) findViewById(R.id.onboarding_previous);
        nextButton = (Button) findViewById(R.id.onboarding_next);
        finishButton = (Button) findViewById(R.id.onboarding_finish);
        // current ± 1 stays in range because previous is hidden on the first card and next on the
        // last.
        previousButton.setOnClickListener(v -> showPage(current - 1));
        nextButton.setOnClickListener(v -> showPage(current + 1));
        finishButton.setOnClickListener(v -> onFinishButtonPressed());
    }

    public abstract void onFinishButtonPressed();

    public void setPages(List<OnboardingCard> pages) {
        this.pages = pages;
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        OnboardingCard card = pages.get(index);
        titleView.setText(card.title);
        descriptionView.setText(card.description);
        imageView.setImageResource(card.image);
        // A 0 colour means not set and leaves the earlier card's colour in place, so a card
        // without its own background keeps the previous card's, not the layout's.
        if (card.backgroundColor != 0) root.setBackgroundColor(getResources().getColor(card.backgroundColor));
        if (card.titleColor != 0) titleView.setTextColor(getResources().getColor(card.titleColor));
        if (card.descriptionColor != 0) descriptionView.setTextColor(getResources().getColor(card.descriptionColor));
        // With a single card it is both first and last, so only the finish button shows.
        boolean last = index == pages.size() - 1;
        previousButton.setVisibility(navigationControls && index > 0 ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(navigationControls && !last ? View.VISIBLE : View.GONE);
        // Finish ignores navigationControls, so hiding the controls still leaves a way out on the
        // last card.
        finishButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public void setFinishButtonTitle(String title) {
        finishButton.setText(title);
    }

    public void setFinishButtonDrawable(Drawable drawable) {
        finishButton.setBackground(drawable);
    }

    /**
     * Sets the window background, which sits behind root, so a card's background colour on root
     * covers it.
     */
    public void setBackgroundDrawableResource(int resId) {
        getWindow().setBackgroundDrawableResource(resId);
    }

    public void showNavigationControls(boolean show) {
        navigationControls = show;
    }

    public void setFont(Typeface typeface) {
        titleView.setTypeface(typeface);
        descriptionView.setTypeface(typeface);
        finishButton.setTypeface(typeface);
    }
}
