// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its settings.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {

    private int mColorLevels = 10;

    public void setColorLevels(int colorLevels) {
        mColorLevels = colorLevels;
    }
}
