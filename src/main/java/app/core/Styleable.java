package app.core;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * The attribute set of the overlay menu layout, read with literal indexes in the order it is
 * declared in res/values/attrs.xml.
 */
public final class Styleable {
    /**
     * This is the generated array itself, so changes in attrs.xml show up here without edits.
     */
    public static final int[] OverlayMenuLayout = R.styleable.OverlayMenuLayout;
}
