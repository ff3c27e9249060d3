// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its setting.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOpacityFilter extends GPUImageFilter {

    private float mOpacity;

    public GPUImageOpacityFilter(float opacity) {
        mOpacity = opacity;
    }

    public void setOpacity(float opacity) {
        mOpacity = opacity;
    }
}
