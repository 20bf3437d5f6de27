package com.garvevo.mobilesdk.publisher.view.internal;

public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Checks whether the rectangle at x2,y2 with size w2 by h2 lies wholly inside this one, with
     * the sums tested for int overflow rather than assumed to fit.
     */
    public boolean contains(int x2, int y2, int w2, int h2) {
        int w1 = this.width;
        int h1 = this.height;
        // OR-ing the four values gives a negative result exactly when at least one of them is
        // negative, so one test covers all four.
        if ((w2 | h2 | w1 | h1) < 0) {
            // At least one of the dimensions is negative...
            return false;
        }
        // Note: if any dimension is zero, tests below must return false...
        int x1 = this.x;
        int y1 = this.y;
        if (x2 < x1 || y2 < y1) {
            return false;
        }
        // From here w1 and w2 hold right edges rather than widths; an edge that wrapped past
        // Integer.MAX_VALUE compares lower than its start.
        w1 += x1;
        w2 += x2;
        if (w2 <= x2) {
            // X+W overflowed or W was zero, return false if...
            // either original W or X was zero or
            // x2+w2 did not overflow or
            // the overflowed x2+w2 is greater than x1+w1
            if (w1 >= x1 || w2 > w1) return false;
        } else {
            // X+W did not overflow and W was not zero, return false if...
            // original W or X was zero or
            // x2+w2 is greater than x1+w1
            if (w1 >= x1 && w2 > w1) return false;
        }
        // h1 and h2 now hold bottom edges, checked the same way as the right edges above.
        h1 += y1;
        h2 += y2;
        if (h2 <= y2) {
            // Y+H overflowed or H was zero, return false if...
            // either original H or Y was zero or
            // y2+h2 did not overflow or
            // the overflowed y2+h2 is greater than y1+h1
            if (h1 >= y1 || h2 > h1) return false;
        } else {
            // Y+H did not overflow and H was not zero, return false if...
            // original H or Y was zero or
            // y2+h2 is greater than y1+h1
            if (h1 >= y1 && h2 > h1) return false;
        }
        return true;
    }
}
