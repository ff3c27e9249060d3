// Stand-in for GPUImage 1.x's filter of this name (see GPUImage.java): it holds no shader.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
