/*
 * Decodes images into bitmaps of a requested size from resources, streams or files, crops bitmaps
 * to circles, encodes them as PNG bytes and maps stored image paths to server URLs. The three
 * decoders share one pattern. A bounds-only pass reads the source size, and a second pass decodes
 * with a sample size taken from the size ratio. The result is then stretched to exactly w by h.
 * Decoding failures, including out-of-memory errors, are printed, and the method returns null
 * instead of throwing.
 */
package com.dorlaren.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dorlaren.net.config.ServerConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapUtils {


    	/**
    	 * Crops the centred square of the shorter side and masks it to a circle. For a 200x300
    	 * input, roundPx is 100 and the source rectangle runs from y 50 to 250, giving a 200x200
    	 * output. The input bitmap is recycled, so callers must not use it afterwards. A null
    	 * input gives null.
    	 */
    	public static Bitmap toCircle(Bitmap bitmap){
    		if(bitmap == null){
    			return null;
    		}
    		Bitmap circleBitmap = null;
    		int width=bitmap.getWidth();  
    		int height=bitmap.getHeight();  
    		float left=0, right=0, top=0, bottom=0;
    		float roundPx = 0; 
    		if(width<=height){  
    			// Integer division happens before the float assignment, so an odd side of 201
    			// gives a radius of 100.
    			roundPx = width/2;  
    			top = (height-width)/2;  
    			bottom = top + width;  
    			left = 0;  
    			right = width;  
    			height = width;  
    		}else{  
    			roundPx = height/2;  
    			left = (width-height)/2;  
    			right = left + height;  
    			top = 0;  
    			bottom = height;  
    			width = height;   
    		}
    		circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    		Canvas canvas = new Canvas(circleBitmap);
    		
    		final Paint paint = new Paint();
    		final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
    		final Rect dst = new Rect(0, 0, width, height);
    		final RectF bounds = new RectF(dst);

    		paint.setAntiAlias(true);
    		paint.setColor(0xFFFFFFFF);
    		// A white rounded rectangle whose radius is half its side is a full circle, and it
    		// serves as the mask.
    		canvas.drawRoundRect(bounds, roundPx, roundPx, paint);

    		// SRC_IN keeps bitmap pixels only where the circle was drawn, so the corners stay
    		// transparent in the ARGB_8888 output.
    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    		canvas.drawBitmap(bitmap, src, dst, paint);
    		if (bitmap != null && !bitmap.isRecycled()) {
    			bitmap.recycle();
    		}
    		return circleBitmap;
    	}

        /**
         * Only the width ratio sets the sample size. For example, a 1000-wide image with w 300
         * gives 3.33, which truncates to 3. The decoded bitmap is then stretched to exactly w by
         * h, whatever its aspect ratio. Returns null when rs is null or any step fails.
         */
        public static Bitmap decodeResource(Resources rs, int id, int w, int h) {
            if (rs == null) {
                return null;
            }
            Bitmap result = null;
            InputStream stream = null;
            try {
                stream = rs.openRawResource(id);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, opts);
                // The bounds pass read the stream, so the resource is opened again for the decode.
                stream.close();
                stream = rs.openRawResource(id);
                int outWidth = opts.outWidth;
                int outHeight = opts.outHeight;
                double scaleW = (double) outWidth / w;
                opts = new BitmapFactory.Options();
                opts.inSampleSize = (int) scaleW;
                // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha channel.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.outWidth = w;
                opts.outHeight = h;
                try {
                    Bitmap tmp = BitmapFactory.decodeStream(stream, null, opts);
                    result = Bitmap.createScaledBitmap(tmp, w, h, true);
                    // The decoded copy is recycled only when scaling produced a new bitmap, since
                    // createScaledBitmap can return the same instance when the size already
                    // matches.
                    if (tmp != null && result != tmp) {
                        tmp.recycle();
                    }
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                    }
                }
            }
            return result;
        }

	/**
	 * Unlike decodeResource, this takes the larger of the width and height ratios. A 4000x3000
	 * source for 400x400 gives 10 and 7.5, so it samples by 10. The stream is wrapped and closed
	 * here, which also closes the caller's stream. A null stream gives null.
	 */
	public static Bitmap decodeStream(InputStream stream, int w, int h) {
		Bitmap result = null;
		try {
			if (stream != null) {
				// The bounds pass reads the stream, so it is marked here and reset for the decode.
				stream = new BufferedInputStream(stream);
				// A mark limit of Integer.MAX_VALUE lets the buffer hold everything the bounds
				// pass reads, so reset can rewind to the start.
				stream.mark(Integer.MAX_VALUE);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(stream, null, opts);
				int oOutWidth = opts.outWidth;
				int oOutHeight = opts.outHeight;
				double scaleW = (double) oOutWidth / w;
				double scaleH = (double) oOutHeight / h;
				double scale = scaleW > scaleH ? scaleW : scaleH;
				opts = new BitmapFactory.Options();
				opts.inSampleSize = (int) scale;
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				opts.inJustDecodeBounds = false;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.outHeight = h;
				opts.outWidth = w;
				try {
					stream.reset();
					Bitmap tmp = BitmapFactory.decodeStream(stream, null, opts);
					result = Bitmap.createScaledBitmap(tmp, w, h, true);
					if (tmp != null && result != tmp) {
						tmp.recycle();
					}
				} catch (OutOfMemoryError ex) {
					ex.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

    /**
     * 转换url
     */
    public static String resolveImageUrl(String url) {
        // Zero sizes skip the dynamic branch, so only the prefix mapping applies.
        return resolveDynamicImageUrl(url, 0, 0);
    }

    /**
     * Rewrites either known local prefix to ServerConfig.resBaseUrl and keeps http and https URLs
     * unchanged. Any other form, or an empty url, gives null. When both w and h are nonzero, the
     * result is replaced by a dynamic URL, whatever the prefix was.
     */
    public static String resolveDynamicImageUrl(String url, int w, int h) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String result = null;
        if (url.startsWith("/mnt/res.media-one.example")) {
            result = url.replace("/mnt/res.media-one.example", ServerConfig.resBaseUrl);
        } else if (url.startsWith("/mnt/res.media-two.example/")) {
            result = url.replace("/mnt/res.media-two.example", ServerConfig.resBaseUrl);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            result = url;
        }
        if (w != 0 && h != 0) {
            // The id is encoded from the original url, not the rewritten one. For example, url
            // with 100 and 80 encodes the bytes of "url 100 80".
            String id = StringEncoder.encode((url + " " + w + " " + h).getBytes());
            result = new StringBuilder(ServerConfig.resBaseUrl).append("/dynamic/")
                    .append(id).toString();
        }
        return result;

    }

    /**
     * Compresses to PNG in memory. When recycle is true, the bitmap is freed only after its bytes
     * are written, so the caller must not use it afterwards.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;
    }

    /**
     * Uses the same two-pass scheme as decodeStream, but opens the file twice instead of buffering
     * it. An empty path or any failure gives null. The finally block closes whichever stream is
     * still open.
     */
    public static Bitmap decodeFile(String path, int w, int h) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        Bitmap result = null;
        InputStream stream = null;
        try {

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            stream = new FileInputStream(path);
            BitmapFactory.decodeStream(stream, null, opt);
            int outWidth = opt.outWidth;
            int outHeight = opt.outHeight;
            double ww = (double) outWidth / w;
            double hh = (double) outHeight / h;
            // For example, 1200x1600 for 300x300 gives ww 4 and hh 5.33, and the sample size
            // truncates to 5.
            double scale = ww > hh ? ww : hh;
            opt = new BitmapFactory.Options();
            opt.inSampleSize = (int) scale;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inJustDecodeBounds = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            opt.outHeight = h;
            opt.outWidth = w;
            try {
                // the bounds pass consumed the first stream; close it before reopening
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
                stream = new FileInputStream(path);
                Bitmap tmp = BitmapFactory.decodeStream(stream, null, opt);
                result = Bitmap.createScaledBitmap(tmp, w, h, true);
                if (tmp != null && result != tmp) {
                    tmp.recycle();
                }
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

}
