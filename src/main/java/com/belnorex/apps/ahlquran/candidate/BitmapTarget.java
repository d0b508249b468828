/*
 * Receives a bitmap from a Glide load and stores it in the ParticipateFragment's thumbnail field,
 * so the fragment has an image only after onResourceReady has run.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapTarget extends CustomTarget<Bitmap> {
final ParticipateFragment fragment;
      BitmapTarget(ParticipateFragment mainFragment){
          this.fragment = mainFragment;
      }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

              fragment.  thumbnail = resource;
        }

        /**
         * Clearing the load leaves the stored thumbnail untouched, because this method does
         * nothing.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }
