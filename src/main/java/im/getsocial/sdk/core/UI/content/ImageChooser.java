package im.getsocial.sdk.core.UI.content;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class ImageChooser extends ContentView {
    private static final int numColumns = 3;

    private GridView gridView;
    private Cursor cursor;

    private boolean hasAvailableCamera = false;
    private Bitmap camera;
    private Bitmap screenshot;
    private Bitmap placeholder;

    private ImageLoader imageLoader;
    private int spacing;

    private OnImageListener onImageListener;

    public OnImageListener getOnImageListener() {
        return onImageListener;
    }

    public interface OnImageListener {
        void onImagePath(String path);

        void onImageBitmap(Bitmap bitmap);
    }

    /**
     * Adapter positions below offset are the fixed tiles. Gallery row n sits at position n +
     * offset.
     */
    class Adapter extends BaseAdapter {

        // leading tiles before the gallery images: camera (if available) and screenshot
        private int offset;

        private Adapter() {
            // Read once at construction, so a new Adapter must be built if hasAvailableCamera
            // changes.
            offset = hasAvailableCamera ? 2 : 1;
        }

        @Override
        public int getCount() {
            // With no gallery access the cursor is null and only the fixed tiles are listed.
            return (cursor == null ? 0 : cursor.getCount()) + offset;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, final View cell, ViewGroup parent) {
            FrameLayout frame;
            ImageView image;
            if (cell == null) {
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                frame = new FrameLayout(getContext());
                frame.setLayoutParams(params);
                frame.setPadding(spacing, spacing, spacing, spacing);

                // Cell side from grid width less grid padding, split into columns, less cell
                // padding on both sides. With width 306, spacing 2 and 3 columns: (306 - 4) / 3 -
                // 4 = 96.
                int w = (gridView.getWidth() - (spacing << 1)) / numColumns - (spacing << 1);

                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(w, w);
                image = new ImageView(getContext());
                image.setLayoutParams(imageParams);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                frame.addView(image);
            } else {
                frame = (FrameLayout) cell;
                image = (ImageView) frame.getChildAt(0);
                // A recycled cell may still have a pending load for its old position. It must be
                // cancelled so that load cannot overwrite the new image.
                ImageLoadAction imageLoadAction = (ImageLoadAction) frame.getTag();
                if (imageLoadAction != null) {
                    // cancel() already holds this monitor, so this outer lock only extends the
                    // same lock.
                    synchronized (imageLoadAction) {
                        imageLoadAction.cancel();
                    }
                }
            }

            if (position == 0 && hasAvailableCamera) {
                image.setImageBitmap(camera);
            } else if (position == 0 || (position == 1 && hasAvailableCamera)) {
                image.setImageBitmap(screenshot);
            } else {
                image.setImageBitmap(placeholder);
                // The cursor is shared with the click handler, so its position is re-set before
                // each read.
                cursor.moveToPosition(position - offset);
                ImageLoadAction imageLoadAction = new ImageLoadAction(image, cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                imageLoader.addImageLoadAction(imageLoadAction);
                // The tag links the cell to its load so recycling and destroy() can cancel it.
                frame.setTag(imageLoadAction);
            }

            return frame;
        }

    }

    /**
     * One thumbnail request, shared between the loader thread and the UI thread. Every state
     * change goes through its monitor, so a cancel cannot race with delivering a bitmap.
     */
    static class ImageLoadAction {
        private ImageView imageView;
        private String path;
        private int size;

        private Bitmap bitmap;

        private boolean cancelled;

        private ImageLoadAction(ImageView imageView, String path) {
            this.imageView = imageView;
            this.path = path;
            // Width from the layout params set in getView, used as both decode width and height.
            size = imageView.getLayoutParams().width;
        }

        private synchronized ImageView getImageView() {
            return imageView;
        }

        private synchronized String getPath() {
            return path;
        }

        private synchronized int getSize() {
            return size;
        }

        /**
         * Called on the loader thread. If the cell was cancelled meanwhile, the new bitmap is
         * freed at once.
         */
        private synchronized void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            if (cancelled) {
                recycleBitmap();
            }
        }

        /**
         * Runs on the UI thread via post. A cancel between decode and this call frees the bitmap
         * instead of showing it.
         */
        private synchronized void setImageBitmapOnImageView() {
            if (!cancelled) {
                imageView.setImageBitmap(bitmap);
            } else {
                recycleBitmap();
            }
        }

        /**
         * The bitmap is freed only after cancelled is set, so a bitmap arriving later is freed
         * too.
         */
        private synchronized void cancel() {
            cancelled = true;
            recycleBitmap();
        }

        private synchronized boolean isCancelled() {
            return cancelled;
        }

        /**
         * Callers must hold this object's monitor. Nulling the field prevents a second recycle.
         */
        private void recycleBitmap() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /**
     * Single worker thread that decodes thumbnails in FIFO order. It ends when interrupted.
     */
    static class ImageLoader extends Thread {
        private ArrayList<ImageLoadAction> imageLoadActions = new ArrayList<ImageLoadAction>();

        private ImageLoader() {
        }

        private void addImageLoadAction(ImageLoadAction imageLoadAction) {
            synchronized (imageLoadActions) {
                imageLoadActions.add(imageLoadAction);
                // Wakes the worker if it is waiting on an empty queue.
                imageLoadActions.notify();
            }
        }

        private void clearImageLoadActions() {
            synchronized (imageLoadActions) {
                imageLoadActions.clear();
            }
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                ImageLoadAction imageLoadAction;
                synchronized (imageLoadActions) {
                    // A single wait is enough because only addImageLoadAction notifies. If that
                    // changes, remove(0) on an empty list would throw.
                    if (imageLoadActions.size() == 0) {
                        try {
                            imageLoadActions.wait();
                        } catch (InterruptedException e) {
                            // An interrupt while waiting, as sent by destroy(), ends the thread.
                            return;
                        }
                    }
                    imageLoadAction = imageLoadActions.remove(0);
                }
                // Cells recycled before their turn are skipped without decoding.
                if (imageLoadAction.isCancelled()) {
                    continue;
                }
                int size = imageLoadAction.getSize();
                final Bitmap bitmap = Utilities.getBitmapFromPath(imageLoadAction.getPath(), size, size, true);
                // This check is a fast path only. setBitmap re-checks under the lock.
                if (!imageLoadAction.isCancelled()) {
                    imageLoadAction.setBitmap(bitmap);
                    imageLoadAction.getImageView().post(new Runnable() {
                        @Override
                        public void run() {
                            imageLoadAction.setImageBitmapOnImageView();
                        }
                    });
                }
            }
        }
    }


    public ImageChooser(Context context, int requestCode, OnImageListener onImageListener) {
        super(context);

        this.onImageListener = onImageListener;
        setTitle(Localisation.getLanguageStrings().ChoosePhoto);

        // The camera tile needs both camera hardware and the CAMERA permission.
        hasAvailableCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        imageLoader = new ImageLoader();
        imageLoader.start();

        try {
            // A SecurityException when storage access is denied leaves the cursor null, so only
            // the fixed tiles show.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, null, null, "`" + MediaStore.Images.ImageColumns.DATE_TAKEN + "` DESC");
        } catch (SecurityException e) {
            cursor = null;
        }

        spacing = scale(2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        gridView = new GridView(context) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                imageLoader.clearImageLoadActions();
                setAdapter(new Adapter());
            }
        };
        gridView.setLayoutParams(params);
        gridView.setNumColumns(numColumns);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View cell, final int position, long id) {
                // Removed first so a second tap cannot fire another selection while the view is
                // torn down.
                gridView.setOnItemClickListener(null);
                destroy();
                // A tap on the camera tile does nothing beyond the teardown above.
                if (position != 0 || !hasAvailableCamera) {
                    if (position == 0 || (position == 1 && hasAvailableCamera)) {
                        GetSocial.getInstance().takeScreenshot(new GetSocial.OnScreenshotTakenListener() {
                            @Override
                            public void onScreenshotTaken(Bitmap bitmap) {
                                onImageListener.onImageBitmap(bitmap);
                            }
                        });
                        previous();
                    } else {
                        // Same offset rule as Adapter.offset.
                        cursor.moveToPosition(position - (hasAvailableCamera ? 2 : 1));
                        onImageListener.onImagePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                        previous();
                    }
                }
            }
        });

        addStaticView(gridView);
    }

    /**
     * Stops the loader, frees every visible thumbnail and detaches the adapter.
     */
    public void destroy() {
        imageLoader.interrupt();

        int size = gridView.getChildCount();
        for (int i = 0; i < size; i++) {
            FrameLayout frame = (FrameLayout) gridView.getChildAt(i);
            ImageLoadAction imageLoadAction = (ImageLoadAction) frame.getTag();
            ImageView image = (ImageView) frame.getChildAt(0);
            image.setImageBitmap(null);
            if (imageLoadAction != null) {
                imageLoadAction.cancel();
            }
        }
        gridView.setAdapter(null);
        System.gc();
    }

    @Override
    public void onDestroy() {
        // Leaving without a selection ends the loader too; destroy() has ended it after one.
        imageLoader.interrupt();
        if (cursor != null) {
            cursor.close();
        }
    }

}
