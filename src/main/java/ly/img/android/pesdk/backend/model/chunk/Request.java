/*
 * Holds the region, preview flag and sampling factor of a request, and acts as its own result
 * region. generateSourceRequest derives a new Request whose fixed pre-step factor is this
 * request's total sampling. Sampling factors therefore multiply along a chain of derived requests.
 * The result object is created on first use and takes part in equals and hashCode.
 */
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Basic request object to parse all request parameter
 */
public class Request implements RequestI, ResultRegionI {

    /**
     * The RectF overload of setRect keeps the caller's object, so later changes to it show here,
     * while getRectF hands out a copy.
     */
    private RectF rect = new RectF();
    private float sourceResize = 1f;
    private boolean previewMode = false;
    /**
     * Sampling inherited from the request this one was derived from, or 1 for the public
     * constructor; getSourceSampling multiplies it by sourceResize.
     */
    private final float preStepSourceResize;
    private boolean impreciseRequest = false;
    private RequestResultI result;

    /**
     * Basic request constructor
     *
     * @param previewMode true if a preview image is needed, false if anything else
     */
    public Request(boolean previewMode) {
        preStepSourceResize = 1f;
        this.previewMode = previewMode;
    }

    @Override
    public void setRect(Rect rectInt) {
        // Copies the int rect into a new RectF, unlike the RectF overload, which keeps the given
        // instance.
        rect = new RectF(rectInt);
    }

    @Override
    public void setRect(RectF rectF) {
        rect = rectF;
    }

    /**
     * Only the total sampling and previewMode are taken over. sourceResize starts at 1 and the
     * result is not shared. For example, a parent with sampling 0.5 gives a child with pre-step
     * 0.5, and setting the child's sampling to 0.5 yields 0.25.
     */
    private Request(Request request) {
        preStepSourceResize = request.getSourceSampling();
        previewMode = request.previewMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Request request = (Request) o;

        // Every field except impreciseRequest is compared.
        if (Float.compare(request.preStepSourceResize, preStepSourceResize) != 0) {
            return false;
        }
        if (Float.compare(request.sourceResize, sourceResize) != 0) {
            return false;
        }
        if (previewMode != request.previewMode) {
            return false;
        }
        if (rect != null ? !rect.equals(request.rect) : request.rect != null) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (result != null) {
            return result.equals(((Request) o).result);
        }

        return ((Request) o).result == null;

    }

    @Override
    public int hashCode() {
        int result1 = preStepSourceResize != +0.0f ? Float.floatToIntBits(preStepSourceResize) : 0;
        result1 = 31 * result1 + (rect != null ? rect.hashCode() : 0);
        result1 = 31 * result1 + (sourceResize != +0.0f ? Float.floatToIntBits(sourceResize) : 0);
        result1 = 31 * result1 + (previewMode ? 1 : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        return result1;
    }

    @Override
    public RequestI generateSourceRequest() {
        // The child gets its own RectF built from the rounded int rect, so fractional edges are
        // lost.
        RequestI sourceRequest = new Request(this);
        sourceRequest.setImpreciseRequest(impreciseRequest);
        sourceRequest.setPreviewMode(getPreviewMode());
        sourceRequest.setRect(getRect());
        return sourceRequest;
    }

    @Override
    public boolean getPreviewMode() {
        return previewMode;
    }

    @Override
    public Rect getRect() {
        // The Rect comes from the RectRecycler pool, and round snaps each edge to the nearest
        // integer.
        Rect obtain = RectRecycler.obtain();
        rect.round(obtain);
        return obtain;
    }

    @Override
    public RectF getRectF() {
        return new RectF(rect);
    }

    @Override
    public RequestResultI getRequestResult() {
        // Created on first access, so a Request that never asks for its result compares against
        // another such Request with both results null.
        if (result == null) {
            result = new RequestResult();
        }
        return result;
    }

    @Override
    public ResultRegionI getResultRegion() {
        // The request is its own region, so region setters act on this object.
        return this;
    }

    @Override
    public float getSourceSampling() {
        return preStepSourceResize * sourceResize;
    }

    @Override
    public boolean isImpreciseRequest() {
        return impreciseRequest;
    }

    @Override
    public void setImpreciseRequest(boolean impreciseRequest) {
        this.impreciseRequest = impreciseRequest;
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    @Override
    public void setSourceSampling(float sourceResize) {
        this.sourceResize = sourceResize;
    }

}
