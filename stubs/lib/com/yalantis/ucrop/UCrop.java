// Stand-in for uCrop (com.yalantis:ucrop and PictureSelector's fork with the 3-argument of(); the
// served uCrop 2.2.0 is not on the build's class path, so this is the only UCrop).
// There is no crop screen: start() crops at once. It decodes the source image, cuts the largest
// centred area of the requested aspect ratio, scales it down to the max result size, writes it to the
// destination Uri, then hands the result to the caller's onActivityResult (posted on the main thread)
// with the request code, RESULT_OK and an Intent whose data and EXTRA_OUTPUT_URI are the destination,
// which getOutput() reads. A source that cannot be read or a destination that cannot be written gives
// RESULT_ERROR with the exception under EXTRA_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    private final Uri source;
    private final Uri destination;
    private final List<String> dataSource;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination, List<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, new ArrayList<>());
    }

    public static UCrop of(Uri source, Uri destination, List<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withAspectRatio(float x, float y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        // Decoding, cutting and writing all run here on the calling thread before start returns.
        // Real uCrop instead opens its crop screen and does the work there, after the user
        // confirms.
        Intent result = crop(activity);
        // Only RESULT_OK or RESULT_ERROR can come back; real uCrop also returns RESULT_CANCELED
        // when the user backs out of its screen.
        int resultCode = result.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = crop(context);
        int resultCode = result.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private Intent crop(Context context) {
        Intent result = new Intent();
        try {
            Bitmap bitmap = decode(context);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            // Real uCrop lets the user move and zoom the frame, but here it is always the largest
            // centred one. A 4000x3000 image at 1:1 is cut to 3000x3000 starting at x 500, y 0,
            // and with no ratio the whole image is kept.
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    cropWidth = Math.round(height * aspectX / aspectY);
                } else {
                    cropHeight = Math.round(width * aspectY / aspectX);
                }
            }
            cropWidth = Math.max(1, Math.min(cropWidth, width));
            cropHeight = Math.max(1, Math.min(cropHeight, height));
            float scale = 1f;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                        Math.max(1, Math.round(cropHeight * scale)), true);
            }
            try (OutputStream out = openOutput(context)) {
                cropped.compress(options.compressFormat, options.compressQuality, out);
            }
            // Real uCrop also puts the crop's aspect ratio, offsets and image size into this
            // Intent; here only the Uri is set.
            result.setData(destination);
            result.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (IOException | RuntimeException e) {
            result.putExtra(EXTRA_ERROR, e);
        }
        return result;
    }

    private Bitmap decode(Context context) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(context)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (decode.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (decode.inSampleSize * 2) >= maxHeight) {
                decode.inSampleSize *= 2;
            }
        }
        try (InputStream in = openInput(context)) {
            return BitmapFactory.decodeStream(in, null, decode);
        }
    }

    private InputStream openInput(Context context) throws IOException {
        if ("file".equals(source.getScheme())) {
            return new FileInputStream(source.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        return in;
    }

    private OutputStream openOutput(Context context) throws IOException {
        if ("file".equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = context.getContentResolver().openOutputStream(destination);
        if (out == null) {
            throw new IOException("Cannot open " + destination);
        }
        return out;
    }

    public static class Options {
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int compressQuality = 90;
        private String toolbarTitle;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.compressFormat = format;
        }

        /** Kept for the crop screen's title; this stand-in shows no screen. */
        public void setToolbarTitle(String text) {
            this.toolbarTitle = text;
        }
    }
}
