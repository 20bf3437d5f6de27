/*
 * Chooses between an inline resizer and an overlay resizer for a rich media view and runs the
 * resize. resize() first prepares the resizer that fits the ad type and computes its planned
 * position. It then lets the view's listener confirm or switch the resize type, converts the
 * properties if the type changed, and applies them. A successful resize keeps only one resizer and
 * sets isResized. closeResize() and getResizedView() later act on whichever resizer is still set.
 * Any failure rolls back an earlier resize and sends an error event to the page's JavaScript.
 */
package com.garvevo.mobilesdk.publisher.view.internal;

import android.view.ViewGroup;

import com.garvevo.mobilesdk.publisher.bridge.js.JavaScriptLibrary;
import com.garvevo.mobilesdk.publisher.deviceinfo.DeviceInformationProvider;
import com.garvevo.mobilesdk.publisher.log.SDKLogger;
import com.garvevo.mobilesdk.publisher.model.internal.AdType;
import com.garvevo.mobilesdk.publisher.model.internal.ResizeProperties;
import com.garvevo.mobilesdk.publisher.view.BannerResizeBehavior;
import com.garvevo.mobilesdk.publisher.view.BannerResizeProperties;
import com.garvevo.mobilesdk.publisher.view.BannerResizeType;

public class ResizeStrategy {
    public static final SDKLogger LOGGER = new SDKLogger(ResizeStrategy.class);
    public RichMediaView richMediaView;
    /**
     * Becomes true only after a resize finishes and false again in closeResize(); resize() also
     * checks it when deciding whether to keep an existing overlay resizer.
     */
    public boolean isResized = false;
    /**
     * After a successful resize, only one of these two fields is non-null, because each branch of
     * resize() clears the other.
     */
    public InlineResizer inlineResizer = null;
    public OverlayResizer overlayResizer = null;

    public ResizeStrategy(RichMediaView mRichMediaView) {
        this.richMediaView = mRichMediaView;
    }

    public boolean isBannerResized() {
        return isResized;
    }

    /**
     * Prefers the overlay resizer when both are set; returns null when neither is set, but still
     * clears isResized.
     */
    public ViewGroup.LayoutParams closeResize() {
        ViewGroup.LayoutParams returnParams = null;
        if (overlayResizer != null) {
            returnParams = overlayResizer.closeResize();
        } else if (inlineResizer != null) {
            returnParams = inlineResizer.closeResize();
        }
        isResized = false;
        return returnParams;
    }

    /**
     * Unlike closeResize(), this checks the inline resizer first.
     */
    public Resizable getResizedView() {
        Resizable resiziedView = null;
        if (inlineResizer != null) {
            resiziedView = inlineResizer;
        } else {
            if (overlayResizer != null) {
                resiziedView = overlayResizer;
            }
        }
        return resiziedView;
    }

    /**
     * This method is present in order to make convertions between pixels and dips.
     *
     * @param convertTo            -> the resize type the given properties currently belong to
     * @param resizeBehaviorResult New properties after resize:
     *                             - resize type
     *                             - animation time
     * @param resizeProperties     the properties to convert
     * @return new properties converted in pixels / dips
     */
    private ResizeProperties convertResizeProperties(BannerResizeType convertTo,
                                                     BannerResizeBehavior resizeBehaviorResult,
                                                     ResizeProperties resizeProperties) {
        // convertTo is the type the resizer planned, and resizeType is the type the listener
        // chose; only a mismatch rebuilds the properties.
        BannerResizeType resizeType = resizeBehaviorResult.getResizeType();
        long duration = resizeBehaviorResult.getAnimationDuration();
        DeviceInformationProvider deviceInformationProvider = new DeviceInformationProvider(richMediaView.getContext());
        float density = deviceInformationProvider.getScreenDensity();
        // Planned inline but switched to overlay: sizes are divided by density, for example a
        // width of 600 at density 2.0 becomes 300, and the offsets are set to fixed values with
        // the close button at the top right.
        if (convertTo.equals(BannerResizeType.INLINE) && resizeType.equals(BannerResizeType.OVERLAY)) {
            ResizeProperties overlayProperties = new ResizeProperties();
            overlayProperties.setOffsetX(-99999);
            overlayProperties.setOffsetY(-99999);
            overlayProperties.setWidth((int) (resizeProperties.getWidth() / density));
            overlayProperties.setHeight((int) (resizeProperties.getHeight() / density));
            overlayProperties.setCustomClosePosition(ResizeProperties.ClosePosition.TOP_RIGHT);
            overlayProperties.setAllowOffscrean(false);
            overlayProperties.setAnimationDuration(duration);

            return overlayProperties;
        } else if (convertTo.equals(BannerResizeType.OVERLAY) && resizeType.equals(BannerResizeType.INLINE)) {
            ResizeProperties inlineProperties = new ResizeProperties();
            inlineProperties.setWidth((int) (resizeProperties.getWidth() * density));
            inlineProperties.setHeight((int) (resizeProperties.getHeight() * density));
            inlineProperties.setCustomClosePosition(resizeProperties.getCustomClosePosition());
            inlineProperties.setAnimationDuration(duration);

            return inlineProperties;
        } else {
            // With no type change, the caller's object itself is changed and returned.
            resizeProperties.setAnimationDuration(duration);

            return resizeProperties;
        }
    }

    public void resize(AdType adType, ResizeProperties resizeProperties) {
        BannerResizeProperties resizeProps;
        BannerResizeBehavior resizeBehaviorResult;
        try {
            // cases are AdType ordinals
            switch (adType.ordinal()) {
                // Ordinals 0 and 3 both use the inline resizer and differ only in the flag passed
                // to getResizePosition; ordinal 4 uses the overlay resizer.
                case 0:
                    if (inlineResizer == null) {
                        inlineResizer = new InlineResizer(richMediaView);
                    }
                    inlineResizer.setResizeProperties(resizeProperties);
                    resizeProps = inlineResizer.getResizePosition(false);
                    break;
                case 3:
                    if (inlineResizer == null) {
                        inlineResizer = new InlineResizer(richMediaView);
                    }
                    inlineResizer.setResizeProperties(resizeProperties);
                    resizeProps = inlineResizer.getResizePosition(true);
                    break;
                case 4:
                    // An overlay resizer that is already active is reused, so repeated resizes
                    // keep the same overlay.
                    if (!isResized || overlayResizer == null) {
                        overlayResizer = new OverlayResizer(richMediaView);
                    }
                    overlayResizer.setResizeProperties(resizeProperties);
                    resizeProps = overlayResizer.getResizePosition(true);
                    break;
                default:
                    LOGGER.d("Resize is not supported for " + adType.name() + " types.");
                    // Other types leave resizeProps null, so the later resizeProps.getResizeType()
                    // call throws and control ends in the catch block.
                    resizeProps = null;
            }
            resizeBehaviorResult = new BannerResizeBehavior(richMediaView.notifyWillResize(resizeProps));
            // The listener may leave the type unset, in which case the planned type is kept.
            if (resizeBehaviorResult.getResizeType() == null) {
                resizeBehaviorResult.setResizeType(resizeProps.getResizeType());
            }
            if (resizeBehaviorResult.getResizeType().equals(BannerResizeType.INLINE)) {
                if (inlineResizer == null) {
                    inlineResizer = new InlineResizer(richMediaView);
                }
                // The properties are converted against the planned type before the overlay resizer
                // is dropped.
                inlineResizer.setResizeProperties(convertResizeProperties(resizeProps.getResizeType(), resizeBehaviorResult, resizeProperties));
                overlayResizer = null;
                inlineResizer.resize();
            } else {
                if (!isResized || overlayResizer == null) {
                    overlayResizer = new OverlayResizer(richMediaView);
                }
                overlayResizer.setResizeProperties(convertResizeProperties(resizeProps.getResizeType(), resizeBehaviorResult, resizeProperties));
                // Recomputes the position from the converted properties before resizing; the
                // return value is discarded.
                overlayResizer.getResizePosition(true);
                inlineResizer = null;
                overlayResizer.resize();
            }
            // This line is reached only when no step above threw.
            isResized = true;
        } catch (Exception e) {
            // Closes an earlier successful resize so the view does not stay half-resized, then
            // reports the exception message to the page as a "resize" error event.
            if (isResized) {
                closeResize();
            }
            LOGGER.w("Failed to resize.", e);
            richMediaView.injectJavaScriptIntoWebView(JavaScriptLibrary.getFireErrorEventJS(e.getMessage(), "resize"));
        }
    }
}
