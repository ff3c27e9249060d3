// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage), which is not served and renders
// with OpenGL ES, which Robolectric lacks. It is no renderer: it keeps the image and the filter
// and hands back copies of the image; the filter is not drawn.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.List;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE }

    public interface ResponseListener<T> {
        void response(T item);
    }

    private Bitmap mImage;
    private GPUImageFilter mFilter;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public void requestRender() {
    }

    public void deleteImage() {
        mImage = null;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return mImage.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
            ResponseListener<Bitmap> listener) {
        for (GPUImageFilter filter : filters) {
            listener.response(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }
}
