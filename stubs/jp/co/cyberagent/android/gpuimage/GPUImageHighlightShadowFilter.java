// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it keeps its settings.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {

    private float mShadows;
    private float mHighlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        mShadows = shadows;
        mHighlights = highlights;
    }

    public void setShadows(float shadows) {
        mShadows = shadows;
    }

    public void setHighlights(float highlights) {
        mHighlights = highlights;
    }
}
