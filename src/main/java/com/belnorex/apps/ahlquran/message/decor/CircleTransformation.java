/*
 * A Glide transformation with no parameters. It hands the crop to TransformationUtils.circleCrop
 * and identifies itself by class name alone, so every instance is interchangeable for Glide's
 * memory and disk caches.
 */
package com.belnorex.apps.ahlquran.message.decor;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an avatar to a circle for the message and reply rows.
 */
public class CircleTransformation extends BitmapTransformation {
    /**
     * The class name as UTF-8 forms the disk cache key; if the crop ever changes without a new
     * key, images cached earlier are reused unchanged.
     */
    private static final byte[] ID_BYTES = CircleTransformation.class.getName().getBytes(Charset.forName("UTF-8"));

    /**
     * The context is accepted but not kept.
     */
    public CircleTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, consistent with hashCode and the cache key; Glide needs the
        // three to agree before it reuses cached results.
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return CircleTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
