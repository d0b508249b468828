package com.belnorex.apps.ahlquran.candidate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.b_2;

/**
 * Glide target that stores the loaded bitmap on the fragment as its thumbnail.
 */
class BitmapTarget extends c_2<Bitmap> {
final ParticipateFragment fragment;
      BitmapTarget(ParticipateFragment mainFragment){
          this.fragment = mainFragment;
      }

        @Override
        public void a(Bitmap resource, b_2<? super Bitmap> transition) {

              // Overwrites any earlier thumbnail. Nothing is cleared on failure or when the load
              // is cleared.
              fragment.  thumbnail = resource;
        }

        @Override
        public void b(Drawable placeholder) {

        }
    }
