/*
 * Applies an animation-list background to one target view and starts it cross-fading. Callers
 * chain the setters, then call start(), which sets the background resource on the first non-null
 * view in the order linearLayout, layout, imageView. It then reads that view's background back as
 * an AnimationDrawable and starts it with the configured fade.
 */
package com.belnorex.apps.ahlquran.Intro.views;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AnimatedBackgroundBuilder {
    RelativeLayout layout;
    AnimationDrawable animation;
    /**
     * Fade length in milliseconds, used both for fading each frame in and for fading it out.
     */
    int duration = 3000;
    int backgroundResource;
    LinearLayout linearLayout;
    ImageView imageView;
    public AnimatedBackgroundBuilder() {

    }

    public AnimatedBackgroundBuilder setLayout(RelativeLayout layout) {
        this.layout = layout;
        return this;
    }

    public AnimatedBackgroundBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimatedBackgroundBuilder setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }


    /**
     * One of the three views must be non-null and the resource must inflate to an
     * AnimationDrawable, otherwise the cast or the fade calls throw.
     */
    public AnimatedBackgroundBuilder start()
    {
        if( linearLayout!= null)
        {
            linearLayout.setBackgroundResource(backgroundResource);
        }
       else  if( layout!= null)
       {


            layout.setBackgroundResource(backgroundResource);
        }else if(imageView!= null)
       {
           imageView.setBackgroundResource(backgroundResource);

       }
        if( linearLayout!= null)
        {
            animation = (AnimationDrawable) linearLayout.getBackground();
        }
        else  if( layout!= null)
        {
            animation = (AnimationDrawable) layout.getBackground();

        }else if(imageView!= null)
        {
            animation = (AnimationDrawable) imageView.getBackground();
        }


        animation.setEnterFadeDuration(duration);
        animation.setExitFadeDuration(duration);

        animation.start();

        return this;

    }
}
