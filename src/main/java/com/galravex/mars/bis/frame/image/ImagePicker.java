/*
 * Lets an Activity or Fragment host that implements IImagePickSource get an image from the camera
 * or from a content picker, optionally cropped. init builds a camera permission flow, a storage
 * permission flow and a source-choice dialog. Choosing a source, or calling startCamera or
 * startAlbum directly, stores a pending task and requests a permission; the grant callback runs
 * that task, which launches the camera or the picker. The host forwards activity results to
 * handleResult, which may start a crop and finally calls onImageLoaded or onImageLoadFailed on the
 * host. The temp files and URIs are kept in fields and survive recreation through
 * saveInstanceState and restoreInstanceState.
 */
package com.galravex.mars.bis.frame.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galravex.mars.bis.frame.R;
import com.galravex.mars.bis.frame.permission.PermissionInfo;
import com.galravex.mars.bis.frame.permission.PermissionRequestFlow;
import com.galravex.mars.bis.frame.permission.PermissionResult;
import com.galravex.mars.bis.frame.provider.FileServerProvider;
import com.galravex.mars.bis.frame.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used to choose images, including
 * <br/>Picking image from external storage.
 * <br/>Capturing image from camera.
 * <p/>
 * We can crop the image or not.
 * <p/>
 * ImagePicker is used in two situations, the one is Activity and the other is Fragment.
 * The host must implement {@link IImagePickSource}, forward its activity results to
 * <code>handleResult</code> and its permission request results to
 * <code>handlePermissionRequestResult</code>.
 */
public class ImagePicker extends PermissionResult {

    public static final int REQUEST_CODE_PERMISSION_EXLAIN = 2222;

    /**
     * If use this ImagePicker in an Activity.
     */
    private AppCompatActivity mActivity;
    /**
     * If use this ImagePicker in a Fragment.
     */
    private Fragment mFragment;

    private static final String TAG = "BaseImagePick";

    /**
     * Request code of taking image from camera
     */
    private static final int REQUEST_CODE_CAMERA = 300;

    /**
     * Request code of choose image from external storage
     */
    private static final int REQUEST_CODE_ALBUM = 301;

    /**
     * Request code which handles the original image
     */
    private static final int REQUEST_CODE_HANDLE_IMAGE = 302;

    /**
     * Request code which handles the image cropping result
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 303;

    /** Task run when a permission request is granted */
    private Runnable mPermissionPendingTask;

    /**
     * Permission request flows for the camera and the storage
     */
    private PermissionRequestFlow mCapturePermissionRequestFlow;
    private PermissionRequestFlow mStoragePermissionRequestFlow;

    /**
     * Supplies temp files, content URIs and the take-photo and choose-photo hooks. It is obtained
     * once in init and may be null, which every use checks.
     */
    private FileServerProvider.ICreateFile provider;

    /**
     * Written only by the three-argument showImageSourceChooseDialog.
     */
    private String mDownloadUrl;

    /** Output file of the camera */
    private File mImageTempFile;

    /** Source file for handling */
    private File mCropSource;

    /** Cropped image file */
    private File mImageCropTempFile;

    /**
     * Cropped image uri
     */
    private Uri mImageCropUri;

    /**
     * Original image uri
     */
    private Uri mImageUri;

    /**
     * A flag which indicates that whether the image should be cropped or not
     */
    private boolean mCrop = false;

    /**
     * The listener of image picking result
     */
    private IImagePickSource mSource;
    /**
     * The dialog for choosing image source.
     */
    private Dialog mSourceChooseDialog;

    /**
     * Context
     */
    private Context mContext;

    /**
     * The width of the result of cropped image
     */
    private int mOutputX;
    /**
     * The height of the result of cropped image
     */
    private int mOutputY;

    /**
     * The x aspect of the crop aspect ratio
     */
    private int mAspectX;

    /**
     * The y aspect of the crop aspect ratio
     */
    private int mAspectY;

    /**
     * Saving key of mImageUri when saving Activity instance state
     */
    private static final String INSTANCE_KEY_IMAGE_URI = "image_uri";
    /**
     * Saving key of mImageCropUri when saving Activity instance state
     */
    private static final String INSTANCE_KEY_CROP_IMAGE_URI = "crop_image_uri";
    /**
     * Saving key of mImageTempFile when saving Activity instance state
     */
    private static final String INSTANCE_KEY_IMAGE_FILE = "image_file";
    /**
     * Saving key of mImageCropTempFile when saving Activity instance state
     */
    private static final String INSTANCE_KEY_CROP_IMAGE_FILE = "crop_image_file";
    /**
     * Saving key of mCropSource
     */
    private static final String INSTANCE_KEY_CROP_SOURCE = "crop_source";

    /**
     * The host must implement IImagePickSource or the cast throws ClassCastException. Results are
     * launched from this Activity.
     */
    public ImagePicker(AppCompatActivity context) {
        mActivity = context;
        mContext = context;
        mSource = (IImagePickSource) context;
        init();
    }

    /**
     * Fragment.getContext returns null while the fragment is detached, and init calls getString on
     * mContext, so the fragment must already be attached when this constructor runs.
     */
    public ImagePicker(Fragment context) {
        mFragment = context;
        mContext = mFragment.getContext();
        mSource = (IImagePickSource) context;
        init();
    }

    /**
     * Rebuilds the source dialog and replaces the one made in init, so it must be called before
     * the dialog is shown. Passing 0 as titleTextRes leaves the dialog without a title, because
     * initDialog skips an empty title. The camera and album ids must be valid string resources.
     */
    public void setImageSourceDialogTextResource(int titleTextRes, int cameraTextRes, int albumTextRes) {
        String title = null;
        if (titleTextRes != 0) {
            title = mContext.getString(titleTextRes);
        }
        String[] items = new String[] {
                mContext.getString(cameraTextRes), mContext.getString(albumTextRes) };
        initDialog(title, items);
    }

    private void init() {
        provider = FileServerProvider.getMFileServer();

        // The info looked up with code 2 configures the capture flow and the info looked up with
        // code 6 configures the storage flow.
        PermissionInfo captureInfo = PermissionInfo.Companion.getPermissionInfo(mContext, 2);
        PermissionInfo storageInfo = PermissionInfo.Companion.getPermissionInfo(mContext, 6);

        // Each flow is bound to the host that exists, so its permission prompts and results go
        // through that Activity or Fragment.
        if (mActivity != null) {
            mCapturePermissionRequestFlow = new PermissionRequestFlow(mActivity, captureInfo);
            mStoragePermissionRequestFlow = new PermissionRequestFlow(mActivity, storageInfo);
        } else if (mFragment != null) {
            mCapturePermissionRequestFlow = new PermissionRequestFlow(mFragment, captureInfo);
            mStoragePermissionRequestFlow = new PermissionRequestFlow(mFragment, storageInfo);
        }
        // Registering this object as the result target is what lets a grant reach
        // onPermissionsGranted and run the pending task.
        mStoragePermissionRequestFlow.setPermissionResult(this);
        mCapturePermissionRequestFlow.setPermissionResult(this);

        // The default labels are paired by position with the camera and album icons in initDialog.
        String[] items = new String[] { mContext.getString(R.string.capture), mContext.getString(R.string.album) };
        initDialog(mContext.getString(R.string.image_souce_pick_title), items);
    }

    /**
     * Adapter that shows each label with the icon at the same index. The images list must hold at
     * least as many entries as there are items.
     */
    private class ArrayAdapterWithIcon extends ArrayAdapter<String> {
        private List<Integer> images;

        public ArrayAdapterWithIcon(Context context, List<String> items, List<Integer> images) {
            super(context, R.layout.view_camera_dialog_item, items);
            this.images = images;
        }

        /**
         * Copies drawable ids out of a typed array resource, using -1 for an entry with no
         * resource, then recycles the array once the copy is done.
         */
        public ArrayAdapterWithIcon(Context context, int itemsRes, int imageRes) {
            super(context, R.layout.view_camera_dialog_item, context.getResources().getStringArray(itemsRes));
            final TypedArray imgs = context.getResources().obtainTypedArray(imageRes);
            this.images = new ArrayList<Integer>() {
                {
                    for (int i = 0; i < imgs.length(); ++i) {
                        add(imgs.getResourceId(i, -1));
                    }
                }
            };
            imgs.recycle();
        }

        private ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
            super(context, R.layout.view_camera_dialog_item, items);
            this.images = Arrays.asList(images);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView tv = view.findViewById(android.R.id.text1);

            // On API 17 and above, relative drawables place the icon on the start side, which is
            // the left in left-to-right layouts and the right in right-to-left layouts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(images.get(position), 0, 0, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(images.get(position), 0, 0, 0);
            }

            // Converts 28 dp to pixels for the current density. For example, at density 3.0 this
            // gives 84 px, truncated to an int on the next line.
            float drawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,28, getContext().getResources().getDisplayMetrics());
            tv.setCompoundDrawablePadding((int) drawablePadding);


            tv.setTextColor(mContext.getResources().getColor(R.color.textcolor_image_source_pick_item));

            return view;
        }
    }

    /**
     * Item 0 starts the camera and item 1 starts the album. Both read mCrop when the item is
     * clicked, so they use the value set by the most recent showImageSourceChooseDialog call.
     */
    private void initDialog(String title, String[] items) {
        DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The provider hook runs before the permission request. A null provider
                        // skips the hook but still starts the flow.
                        if (provider != null) provider.meHeadTakePhoto();

                        startCamera(mCrop);
                        break;
                    case 1:
                        if (provider != null) provider.meHeadChoosePhoto();

                        startAlbum(mCrop);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        };
        // The icon order must match the items order: camera first, then album.
        ArrayAdapterWithIcon arrayAdapterWithIcon = new ArrayAdapterWithIcon(
                mContext, items,
                new Integer[] { R.drawable.ic_cameram_image_source_pick, R.drawable.ic_album_image_source_pick });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setAdapter(arrayAdapterWithIcon, itemClickListener);
        mSourceChooseDialog = builder.create();
    }

    /**
     * The host should call this from its own state saving. Each file is stored only together with
     * its URI, so a camera or crop result that arrives after the process is recreated can still
     * find its output.
     */
    public void saveInstanceState(Bundle saveArgs) {
        if (mImageUri != null) {
            saveArgs.putParcelable(INSTANCE_KEY_IMAGE_URI, mImageUri);
            saveArgs.putSerializable(INSTANCE_KEY_IMAGE_FILE, mImageTempFile);
        }
        if (mImageCropUri != null) {
            saveArgs.putParcelable(INSTANCE_KEY_CROP_IMAGE_URI, mImageCropUri);
            saveArgs.putSerializable(INSTANCE_KEY_CROP_IMAGE_FILE, mImageCropTempFile);
        }
        if (mCropSource != null) {
            saveArgs.putSerializable(INSTANCE_KEY_CROP_SOURCE, mCropSource);
        }
    }

    /**
     * A null bundle, as on a first launch, is ignored. Only the keys that are present overwrite
     * the current fields.
     */
    public void restoreInstanceState(Bundle savedArgs) {
        if (savedArgs != null) {
            if (savedArgs.containsKey(INSTANCE_KEY_IMAGE_URI)) {
                mImageUri = savedArgs.getParcelable(INSTANCE_KEY_IMAGE_URI);
                mImageTempFile = (File) savedArgs.getSerializable(INSTANCE_KEY_IMAGE_FILE);
            }
            if (savedArgs.containsKey(INSTANCE_KEY_CROP_IMAGE_URI)) {
                mImageCropUri = savedArgs.getParcelable(INSTANCE_KEY_CROP_IMAGE_URI);
                mImageCropTempFile = (File) savedArgs.getSerializable(INSTANCE_KEY_CROP_IMAGE_FILE);
            }
            if (savedArgs.containsKey(INSTANCE_KEY_CROP_SOURCE)) {
                mCropSource = (File) savedArgs.getSerializable(INSTANCE_KEY_CROP_SOURCE);
            }
        }
    }

    /**
     * Show the dialog which is for choosing image source.
     */
    public void showImageSourceChooseDialog() {
        showImageSourceChooseDialog(false);
    }

    /**
     * Show the dialog which is for choosing image source.
     *
     * @param crop A flag which indicates the image after picking should be cropped or not.
     */
    public void showImageSourceChooseDialog(final boolean crop) {
        // The flag is stored before showing the dialog so the item click listener picks it up.
        mCrop = crop;
        mSourceChooseDialog.show();
    }


    /**
     * Stores the crop flag and the URL in mDownloadUrl, then shows the same dialog as the other
     * overloads.
     */
    public void showImageSourceChooseDialog(final boolean crop, boolean bestMeCamera,String url) {
        mCrop = crop;
        mDownloadUrl = url;
        mSourceChooseDialog.show();
    }


    public void startAlbum(){
        startAlbum(false);
    }
    /**
     * start the album
     *
     * @param crop A flag which indicates the image after picking should be cropped or not.
     */
    public void startAlbum(final boolean crop) {

        // Nothing is launched here. The task replaces any earlier pending task and runs only when
        // the storage flow reports a grant through onPermissionsGranted.
        mPermissionPendingTask = new Runnable() {
            @Override
            public void run() {
                mCrop = crop;
                Intent intent = new Intent();
                intent.setType("image/*");
                // ACTION_GET_CONTENT with the image type lets the user pick from any app that
                // provides images. The result comes back under REQUEST_CODE_ALBUM.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                if (mActivity != null) {
                    mActivity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                } else if (mFragment != null) {
                    mFragment.startActivityForResult(intent, REQUEST_CODE_ALBUM);
                }
            }
        };
        mStoragePermissionRequestFlow.requestPermission();

    }
    public void startCamera(){
        startCamera(false);
    }
    /**
     * start the camera
     *
     * @param crop A flag which indicates the image after capturing should be cropped or not.
     */
    public void startCamera(final boolean crop) {


        // The temp file is created inside the task, so every granted request writes to a new file
        // rather than reusing the previous one.
        mPermissionPendingTask = new Runnable() {
            @Override
            public void run() {
                try {
                    mCrop = crop;
                    if (provider != null) {
                        mImageTempFile = provider.createFile();
                    } else {
                        Log.e("ImagePicker", " startCamera() FileServerProvider.ICreateFile  == null");
                    }
                    // If no file can be created, a toast is shown. If the file exists but no URI
                    // is produced, nothing is launched and the host gets no callback.
                    if (mImageTempFile != null) {
                        // Starts camera activity
                        final Intent captureCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (provider != null) {
                            mImageUri = provider.createUri(mContext, mImageTempFile);
                        }
                        if (mImageUri != null) {
                            captureCameraIntent.putExtra("orientation", 0);

                            // EXTRA_OUTPUT makes the camera write the full-size image to this URI.
                            // The grant flags give the camera app read and write access to it.
                            captureCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            captureCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            captureCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            if (mActivity != null) {
                                mActivity.startActivityForResult(captureCameraIntent, REQUEST_CODE_CAMERA);
                            } else if (mFragment != null) {
                                mFragment.startActivityForResult(captureCameraIntent, REQUEST_CODE_CAMERA);
                            }
                        }
                    } else {
                        ToastUtils.INSTANCE.showToast(R.string.cannot_create_new_file,Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCapturePermissionRequestFlow.requestPermission();
    }

    /**
     * Follows the same steps as startCamera(crop): it requests the capture permission and, once
     * that is granted, launches the camera into a new temp file.
     */
    public void startCamera(final boolean crop,final boolean bestMeCamera) {
        mPermissionPendingTask = new Runnable() {
            @Override
            public void run() {
                try {
                    mCrop = crop;
                    if (provider != null) {
                        mImageTempFile = provider.createFile();
                    } else {
                        Log.e("ImagePicker", " startCamera(final boolean crop, final boolean bestMeCamera) FileServerProvider.ICreateFile  == null");
                    }
                    if (mImageTempFile != null) {
                        // Starts camera activity
                        final Intent captureCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (provider != null) {
                            mImageUri = provider.createUri(mContext, mImageTempFile);
                        }
                        if (mImageUri != null) {
                            captureCameraIntent.putExtra("orientation", 0);
                            captureCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            captureCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            captureCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            if (mActivity != null) {
                                mActivity.startActivityForResult(captureCameraIntent, REQUEST_CODE_CAMERA);
                            } else if (mFragment != null) {
                                mFragment.startActivityForResult(captureCameraIntent, REQUEST_CODE_CAMERA);
                            }
                        }
                    } else {
                        ToastUtils.INSTANCE.showToast(R.string.cannot_create_new_file,Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCapturePermissionRequestFlow.requestPermission();
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        super.onPermissionsGranted(permissions);
        if (mPermissionPendingTask != null) {
            mPermissionPendingTask.run();
        }
    }

    /**
     * Sets the parameters of image cropping:
     *
     * @param x       : aspect x
     * @param y       : aspect y
     * @param outputX : output image's width
     * @param outputY : output image's height
     */
    public void setCropParams(int x, int y, int outputX, int outputY) {
        mAspectX = x;
        mAspectY = y;
        mOutputX = outputX;
        mOutputY = outputY;
    }

    /**
     * Handles the taking photo or choosing image result.
     *
     * @param requestCode The request code
     * @param resultCode  Indicates the result of activity result
     * @param data        Data from activity result
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Each permission flow is given every activity result before the dispatch below.
        if (mCapturePermissionRequestFlow != null) {
            mCapturePermissionRequestFlow.handleActivityResult(requestCode, resultCode, data);
        }
        if (mStoragePermissionRequestFlow != null) {
            mStoragePermissionRequestFlow.handleActivityResult(requestCode, resultCode, data);
        }
        Log.e(TAG,"fragment activity result " + requestCode + "...."+ resultCode);
        // Only successful results are dispatched. A cancelled camera, picker or crop produces no
        // host callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    handleCameraResult(data);
                    break;
                case REQUEST_CODE_ALBUM:
                    handleAlbumResult(data);
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    handleCropResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handle the cropping result
     *
     * @param data The data of crop
     */
    private void handleCropResult(Intent data) {
        if (data != null) {
            // UCrop.getOutput reads the output URI from a UCrop result. For other crop activities,
            // the intent's data is used instead.
            Uri uri = UCrop.getOutput(data);
            if (uri == null) {
                uri = data.getData();
            }
            if (uri != null) {
                mSource.onImageLoaded(uri);
            } else {
                mSource.onImageLoadFailed();
            }
        } else {
            mSource.onImageLoadFailed();
        }
    }

    private void handleAlbumResult(Intent data) {
        // data is assumed non-null here because this runs only when the result is RESULT_OK.
        Uri uri = data.getData();
        if (uri != null) {
            // Album images are cropped with UCrop rather than the system crop intent that the
            // camera path uses.
            if (mCrop) {
                startCrop(uri);
            } else {
                mSource.onImageLoaded(uri);
            }
        } else {
            mSource.onImageLoadFailed();
        }
    }

    private void startCrop(Uri sourceUri){
        // The output always goes to a fixed file name in the cache, so each crop overwrites the
        // previous one.
        mImageCropUri = Uri.fromFile(new File(mContext.getCacheDir(), "head.jpg"));
        UCrop uCrop = UCrop.of(sourceUri, mImageCropUri);
        UCrop.Options options = new UCrop.Options();
        // Forces a square crop saved as JPEG, whatever setCropParams set.
        uCrop.withAspectRatio(1,1);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        uCrop.withOptions(options);
        if (mActivity != null) {
            uCrop.start(mActivity,REQUEST_CODE_CROP_IMAGE);
        } else if (mFragment != null) {
            // The fragment overload sends the crop result to the fragment's onActivityResult
            // instead of the activity's.
            uCrop.start(mContext, mFragment, REQUEST_CODE_CROP_IMAGE);
        }
    }

    private void handleCameraResult(Intent data) {
        Log.e(TAG, "camera result");
        // If the camera returns a data URI, it replaces mImageUri. Otherwise the URI created
        // before launch, or the one restored from the saved state, is used.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                mImageUri = uri;
            }
        }
        Log.e(TAG, "camera image uri " + mImageUri);
        handleLoadedImage(mImageUri, mImageTempFile);
    }

    private void handleLoadedImage(Uri imageUri, File tempFile) {
        // With cropping on, the temp file is kept as the crop source. If the crop page cannot be
        // launched, the uncropped file is delivered instead.
        if (mCrop) {
            mCropSource = tempFile;
            if (!startCropPage(imageUri)) {
                mSource.onImageLoaded(Uri.fromFile(tempFile));
            }
        } else {
            // The host receives a file URI for the temp file, not the content URI that was passed
            // to the camera.
            mSource.onImageLoaded(Uri.fromFile(tempFile));
        }
    }

    /**
     * Returns true only when no exception was thrown while building and starting the crop intent.
     * A caught failure, for example ActivityNotFoundException when nothing handles the intent,
     * returns false so the caller can fall back.
     */
    private boolean startCropPage(Uri sourcePath) {
        boolean isLaunched = false;
        try {
            if (provider != null) {
                // A fresh crop file and URI are made on every call. With a null provider,
                // mImageCropUri keeps its previous value.
                mImageCropTempFile = provider.createFile();
                mImageCropUri = provider.createUri(mContext, mImageCropTempFile);
            } else {
                Log.e("ImagePicker", "FileServerProvider.ICreateFile  == null");
            }
            Intent intent = new Intent("com.android.camera.action.CROP");

            // Restricting the package means that only a crop activity declared in this app can
            // handle the intent.
            intent.setPackage(mContext.getPackageName());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(sourcePath, "image/*");

            intent.putExtra("crop", "true");
            // The aspect and output sizes come from setCropParams and are 0 if it was never
            // called.
            intent.putExtra("aspectX", mAspectX);
            intent.putExtra("aspectY", mAspectY);
            intent.putExtra("outputX", mOutputX);
            intent.putExtra("outputY", mOutputY);
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // return-data false asks the crop activity to write its result to EXTRA_OUTPUT rather
            // than return a bitmap in the result intent.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCropUri);

            if (mActivity != null) {
                mActivity.startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
            } else if (mFragment != null) {
                mFragment.startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
            }
            isLaunched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLaunched;
    }

    /**
     * The host must call this from its onRequestPermissionsResult. Both flows receive every
     * result.
     */
    public void handlePermissionRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mStoragePermissionRequestFlow != null) {
            mStoragePermissionRequestFlow.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if (mCapturePermissionRequestFlow != null) {
            mCapturePermissionRequestFlow.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
