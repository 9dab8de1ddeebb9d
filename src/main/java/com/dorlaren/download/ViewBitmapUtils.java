/*
 * Scales sizes from a 640 by 960 design to the screen, sets view size, padding, margins and text
 * size, and loads bitmaps from resources, assets and files. Most loaders use a caller-owned map of
 * soft references keyed by source and size, and decode again when an entry was cleared or
 * recycled. The drawable helpers wrap those cached bitmaps, and releaseBitmaps recycles what the
 * map still holds. screenWidth and screenHeight start at 0, so they must be set before any
 * scaling.
 */
package com.dorlaren.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;

public class ViewBitmapUtils {
    /** 屏幕宽度 */
    public static int screenWidth;
    /** 屏幕高度 */
    public static int screenHeight;

    /**
     * Maps a width on the 640-wide design to pixels: with screenWidth 1080, 64 gives 108; the int
     * cast truncates.
     */
    public static int scaleWidth(float width) {
        return (int) (screenWidth * width / 640.0f);
    }

    /**
     * Does the same for heights on a 960-tall design: screenHeight 1920 and 96 give 192.
     */
    public static int scaleHeight(float height) {
        return (int) (screenHeight * height / 960.0f);
    }

    public static void setViewSize(View view, int w, int h) {
        // A view not yet in a layout has no params, so a plain LayoutParams is made;
        // setLayoutParams then applies w and h.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(w, h);
        layoutParams.width = w;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }

    public static void setViewPadding(View view, int l, int t, int r, int b) {
        view.setPadding(l, t, r, b);
    }

    public static void setViewMargins(View view, int l, int t, int r, int b) {
        // The view's params must already be MarginLayoutParams, or the cast throws; null params
        // throw on the first field write.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = l;
        lp.topMargin = t;
        lp.rightMargin = r;
        lp.bottomMargin = b;
        view.setLayoutParams(lp);
    }

    public static void setTextSizePx(TextView textView, float px) {
        // px is taken as raw pixels, not sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public static Bitmap getCachedBitmap(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, int resId, int w, int h) {
        Bitmap cacheValue;
        // Key is resId, w and h joined by "_": resId 7 at 100 by 50 gives "7_100_50".
        String cacheKey = new StringBuilder(String.valueOf(resId)).append('_').append(w).append('_').append(h).toString();
        SoftReference<Bitmap> reference = bitmaps.get(cacheKey);
        if (reference != null) {
            cacheValue = reference.get();
        } else {
            cacheValue = null;
        }
        // A cleared soft reference or a recycled bitmap counts as a miss: the resource is decoded
        // again at w by h and the entry is replaced.
        if (cacheValue == null || cacheValue.isRecycled()) {
            cacheValue = BitmapUtils.decodeResource(r, resId, w, h);
            bitmaps.put(cacheKey, new SoftReference<Bitmap>(cacheValue));
        }
        return cacheValue;
    }

    public static Bitmap getCachedBitmapScaled(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, int resId, int w, int h) {
        return getCachedBitmap(bitmaps, r, resId, scaleWidth(w), scaleWidth(h));
    }

    public static Bitmap loadAssetBitmap(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, String name, int w, int h) {
        InputStream input = null;
        try {
            // On IOException input stays null and decodeStream gives null; the bitmaps map is not
            // consulted.
            input = r.getAssets().open(name);
        } catch (IOException e) {
            Logger.logException(e);
        }
        return BitmapUtils.decodeStream(input, w, h);
    }

    public static Drawable getAssetDrawable(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, String name, int w, int h) {
        // Nothing is cached here, so each call decodes the asset again and builds a new drawable.
        return new BitmapDrawable(r, loadAssetBitmap(bitmaps, r, name, w, h));
    }

    public static Drawable getCachedDrawable(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, int resId, int w, int h) {
        // The drawable wraps the cached bitmap itself, so releaseBitmaps on the same map recycles
        // the bitmap under every drawable built from it.
        return new BitmapDrawable(r, getCachedBitmap(bitmaps, r, resId, w, h));
    }

    public static Drawable getScaledDrawable(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, int resId, int w, int h) {
        return new BitmapDrawable(r, getCachedBitmapScaled(bitmaps, r, resId, w, h));
    }

    public static Drawable getTiledDrawable(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, int resId, int w, int h) {
        BitmapDrawable d = (BitmapDrawable) getCachedDrawable(bitmaps, r, resId, w, h);
        // The cast holds because getCachedDrawable always builds a BitmapDrawable. REPEAT tiles
        // the bitmap across the bounds instead of stretching it.
        d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        d.setDither(true);
        return d;
    }

    public static Bitmap getCachedBitmapResized(Map<String, SoftReference<Bitmap>> bitmaps, Resources r, int resId, int w, int h) {
        Bitmap cacheValue;
        String cacheKey = new StringBuilder(String.valueOf(resId)).append('_').append(w).append('_').append(h).toString();
        SoftReference<Bitmap> reference = bitmaps.get(cacheKey);
        if (reference != null) {
            cacheValue = reference.get();
        } else {
            cacheValue = null;
        }
        if (cacheValue == null || cacheValue.isRecycled()) {
            // The cached value is the circle-cropped result of decoding at w by h, so later hits
            // skip both steps.
            cacheValue = BitmapUtils.toCircle(BitmapUtils.decodeResource(r, resId, w, h));
            bitmaps.put(cacheKey, new SoftReference<Bitmap>(cacheValue));
        }
        return cacheValue;
    }

    public static Bitmap getCachedFileBitmap(Map<String, SoftReference<Bitmap>> bitmaps, String path, int w, int h) {
        Bitmap cacheValue;
        // Key is the path, w and h joined by "_", e.g. "/a.png" at 80 by 80 gives "/a.png_80_80".
        String cacheKey = new StringBuilder(String.valueOf(path)).append('_').append(w).append('_').append(h).toString();
        SoftReference<Bitmap> reference = bitmaps.get(cacheKey);
        if (reference != null) {
            cacheValue = reference.get();
        } else {
            cacheValue = null;
        }
        if (cacheValue == null || cacheValue.isRecycled()) {
            // The reference is stored whatever decodeFile returns; a null there counts as a miss
            // on the next call, so decoding is tried again.
            cacheValue = BitmapUtils.decodeFile(path, w, h);
            bitmaps.put(cacheKey, new SoftReference<Bitmap>(cacheValue));
        }
        return cacheValue;
    }

    public static Bitmap getCachedFileBitmapResized(Map<String, SoftReference<Bitmap>> bitmaps, String path, int w, int h) {
        Bitmap cacheValue;
        String cacheKey = new StringBuilder(String.valueOf(path)).append('_').append(w).append('_').append(h).toString();
        SoftReference<Bitmap> reference = bitmaps.get(cacheKey);
        if (reference != null) {
            cacheValue = reference.get();
        } else {
            cacheValue = null;
        }
        if (cacheValue == null || cacheValue.isRecycled()) {
            // Uses the same key format as getCachedFileBitmap; the circle crop is applied once,
            // before caching.
            cacheValue = BitmapUtils.toCircle(BitmapUtils.decodeFile(path, w, h));
            bitmaps.put(cacheKey, new SoftReference<Bitmap>(cacheValue));
        }
        return cacheValue;
    }


    /**
     * Recycles each bitmap still reachable and removes its entry, while entries holding a null
     * reference stay. Bitmaps already handed to views are recycled too, so call this only once
     * they are no longer drawn.
     */
    public static void releaseBitmaps(Map<String, SoftReference<Bitmap>> cacheBitmaps) {
        Logger.logError("test", "释放图片资源");
        Iterator<SoftReference<Bitmap>> entries = cacheBitmaps.values().iterator();
        while (entries.hasNext()) {
            SoftReference<Bitmap> temp = entries.next();
            if (temp != null) {
                Bitmap bitmap = temp.get();
                if (!(bitmap == null || bitmap.isRecycled())) {
                    bitmap.recycle();
                }
                entries.remove();
            }
        }
        // Asks the VM to collect now; the request may be ignored.
        System.gc();
    }
}
