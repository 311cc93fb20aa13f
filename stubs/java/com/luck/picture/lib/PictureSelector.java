// Stand-in for PictureSelector 2: opens the system picker/camera and turns the pictures it returns
// into JPEG files (cropped to the aspect ratio, at most 1080 px, quality 80) in the cache dir.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The static fields set through remember hold the limit and aspect ratio from the last forResult,
 * and obtainMultipleResult reads them; it decodes the returned Uris or camera thumbnail instead of
 * reading the selection list the library puts in the intent.
 */
public final class PictureSelector {
    private static final int MAX_SIDE = 1080;
    private static Context context;
    private static int maxNum = 9;
    private static int aspectX;
    private static int aspectY;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here; the picker always asks for images.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    static void remember(int max, int x, int y) {
        maxNum = max;
        aspectX = x;
        aspectY = y;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || context == null) {
            return result;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        Set<Uri> uris = new LinkedHashSet<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (bitmaps.size() >= maxNum) {
                break;
            }
            Bitmap bm = decode(uri);
            if (bm != null) {
                bitmaps.add(bm);
            }
        }
        // ACTION_IMAGE_CAPTURE without an output Uri returns only a small thumbnail under extra
        // data, so camera pictures come out at that size here.
        if (uris.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmaps.add((Bitmap) data.getExtras().get("data"));
        }
        for (Bitmap bm : bitmaps) {
            String path = save(shape(bm));
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (Math.min(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bm;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bm = BitmapFactory.decodeStream(in, null, o);
            }
            return bm;
        } catch (Exception e) {
            Log.w("PictureSelector", "cannot read " + uri, e);
            return null;
        }
    }

    private static Bitmap shape(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            int cw = w;
            int ch = (int) ((long) w * aspectY / aspectX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * aspectX / aspectY);
            }
            if (cw != w || ch != h) {
                bm = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, cw, ch);
                w = cw;
                h = ch;
            }
        }
        int side = Math.max(w, h);
        if (side > MAX_SIDE) {
            bm = Bitmap.createScaledBitmap(bm, Math.max(1, w * MAX_SIDE / side), Math.max(1, h * MAX_SIDE / side), true);
        }
        return bm;
    }

    private static String save(Bitmap bm) {
        File file = new File(context.getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.w("PictureSelector", "cannot write " + file, e);
            return null;
        }
    }
}
