// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float mContrast;

    public GPUImageContrastFilter() {
        this(1.0f);
    }

    public GPUImageContrastFilter(float contrast) {
        mContrast = contrast;
    }

    public void setContrast(float contrast) {
        mContrast = contrast;
    }
}
