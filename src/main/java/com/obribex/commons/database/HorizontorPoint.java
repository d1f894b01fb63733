package com.obribex.commons.database;

/**
 * A point of HorizontorProgressView: where it is drawn, its colour and whether it is the current
 * step.
 */
public class HorizontorPoint {
    private int x;
    private int y;
    private int color;
    private boolean currentPoint;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(boolean currentPoint) {
        this.currentPoint = currentPoint;
    }
}
