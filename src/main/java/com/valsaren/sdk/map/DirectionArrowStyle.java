package com.valsaren.sdk.map;

/**
 * Colours of the direction arrow drawn on the map.
 */
public final class DirectionArrowStyle {
    /**
     * Each colour stays 0, a fully transparent ARGB value, until its setter is called.
     */
    public int fillColor;
    public int borderColor;
    public int strokeColor;

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
