// Stand-in for GPUImage 1.x's blend filter of this name (see GPUImage.java): it draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
}
