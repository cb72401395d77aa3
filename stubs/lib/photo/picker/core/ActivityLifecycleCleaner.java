// Stand-in for the image picker (photo.picker.core): takes a photo with the camera app or picks one from the gallery, and hands the image file to an ImageListener.
package photo.picker.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActivityLifecycleCleaner {

    public enum ImageSource {
        CAMERA, GALLERY
    }

    public interface ImageListener {

        void onCanceled(ImageSource imageSource, int type);

        void onImagePicked(File imageFile, ImageSource imageSource, int type);

        void onImagePickerError(Exception e, ImageSource imageSource, int type);
    }

    /** The picker's settings; they are kept in preferences until clearConfiguration. */
    public static class Configuration {

        private final Context context;

        private Configuration(Context context) {
            this.context = context;
        }

        /** Title of the gallery chooser. */
        public Configuration setChooserTitle(String title) {
            prefs(context).edit().putString(KEY_CHOOSER_TITLE, title).commit();
            return this;
        }

        /** Photos go to the default folder, "photos" in the app's cache; it is the only one there is. */
        public Configuration useDefaultFolder() {
            return this;
        }

        /** Whether a photo taken with the camera is also copied to the public Pictures folder. */
        public Configuration setCopyPhotos(boolean copy) {
            prefs(context).edit().putBoolean(KEY_COPY_PHOTOS, copy).commit();
            return this;
        }
    }

    private static final String TAG = "ActivityLifecycleClean";
    private static final int REQ_CAMERA = 0x2A51;
    private static final int REQ_GALLERY = 0x2A52;
    private static final String KEY_CHOOSER_TITLE = "chooser_title";
    private static final String KEY_COPY_PHOTOS = "copy_photos";
    private static final String KEY_LAST_PHOTO = "last_photo";
    private static final String KEY_TYPE = "type";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("photo.picker.core", Context.MODE_PRIVATE);
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "photos");
        folder.mkdirs();
        return folder;
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    /**
     * Starts the camera app, which writes the photo into a new file of the default folder. The file reaches the
     * camera app through the app's FileProvider (authority "&lt;package&gt;.fileprovider", a cache-path "photos/").
     */
    public static void openCamera(Fragment fragment, int type) {
        Context context = fragment.getActivity();
        File photo;
        try {
            photo = File.createTempFile("photo_", ".jpg", folder(context));
        } catch (IOException e) {
            Log.e(TAG, "cannot create the photo file", e);
            return;
        }
        prefs(context).edit().putString(KEY_LAST_PHOTO, photo.getAbsolutePath()).putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQ_CAMERA);
    }

    /** Lets the user pick an image from any app that offers images. */
    public static void openGallery(Fragment fragment, int type) {
        Context context = fragment.getActivity();
        prefs(context).edit().putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent,
                prefs(context).getString(KEY_CHOOSER_TITLE, null)), REQ_GALLERY);
    }

    /** The file the last openCamera gave to the camera app, or null. */
    public static File lastTakenPhoto(Context context) {
        String path = prefs(context).getString(KEY_LAST_PHOTO, null);
        return path != null ? new File(path) : null;
    }

    /** Hands the result of openCamera or openGallery to the listener; other request codes are ignored. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            ImageListener listener) {
        if (requestCode != REQ_CAMERA && requestCode != REQ_GALLERY) {
            return;
        }
        ImageSource source = requestCode == REQ_CAMERA ? ImageSource.CAMERA : ImageSource.GALLERY;
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            listener.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (source == ImageSource.CAMERA) {
                file = lastTakenPhoto(activity);
                if (prefs(activity).getBoolean(KEY_COPY_PHOTOS, false)) {
                    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    pictures.mkdirs();
                    copy(new FileInputStream(file), new File(pictures, file.getName()));
                }
            } else {
                // the picked image is copied into the app's cache
                file = File.createTempFile("picked_", ".jpg", folder(activity));
                copy(activity.getContentResolver().openInputStream(data.getData()), file);
            }
            listener.onImagePicked(file, source, type);
        } catch (Exception e) {
            listener.onImagePickerError(e, source, type);
        }
    }

    /** Forgets the settings and the last photo. */
    public static void clearConfiguration(Context context) {
        prefs(context).edit().clear().commit();
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
