/*
 * A plain holder read by OnboardingActivity.showPage: title, description and image are fixed at
 * construction, while the colours are optional and set afterwards.
 */
package com.belnorex.apps.ahlquran.onboarding;

/**
 * One page of the onboarding: a title, a description and an image; colours are resource ids.
 */
public class OnboardingCard {
    final String title;
    final String description;
    /**
     * A drawable resource id, passed as is to setImageResource.
     */
    final int image;
    /**
     * 0, the int default, means no colour, and showPage then leaves that part as the previous card
     * had it.
     */
    int backgroundColor;
    int titleColor;
    int descriptionColor;

    public OnboardingCard(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }
}
