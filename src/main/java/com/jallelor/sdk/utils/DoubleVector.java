/*
 * Holds a fixed-length array of doubles and provides dot product, Euclidean norm, element-wise
 * subtraction, multiplication, min, max, scaling and a three-way blend. Each operation that takes
 * another vector first compares lengths and throws IllegalArgumentException when they differ.
 * Results go into a fresh vector from the private zero-filled constructor, so no operation changes
 * its operands.
 */
package com.jallelor.sdk.utils;

public final class DoubleVector {
    /**
     * Set once at construction and equal to the array size; every loop is bounded by it.
     */
    private final int length;
    private double[] values;

    /**
     * Leaves every element at 0.0; each operation overwrites all slots before returning the
     * vector.
     */
    private DoubleVector(int i) {
        this.length = i;
        this.values = new double[i];
    }

    public final double dot(DoubleVector doubleVector) {
        // A null argument fails here with NullPointerException, because getLength is called on it.
        if (getLength() != doubleVector.getLength()) {
            throw new IllegalArgumentException("dimensions disagree");
        }
        int i = 0;
        double d = 0.0d;
        // Sums the products in index order, so (1, 2)·(3, 4) gives 3 + 8 = 11; two empty vectors
        // give 0.0.
        while (i < this.length) {
            d += this.values[i] * doubleVector.values[i];
            i++;
        }
        return d;
    }

    public final DoubleVector subtract(DoubleVector doubleVector) {
        // Equal lengths enter this branch; a mismatch falls through to the throw below.
        if (!(getLength() != doubleVector.getLength())) {
            DoubleVector doubleVector2 = new DoubleVector(this.length);
            int i = 0;
            while (i < this.length) {
                doubleVector2.values[i] = this.values[i] - doubleVector.values[i];
                i++;
            }
            return doubleVector2;
        }
        throw new IllegalArgumentException("dimensions disagree");
    }

    public final DoubleVector multiply(DoubleVector doubleVector) {
        if (getLength() != doubleVector.getLength()) {
            throw new IllegalArgumentException("dimensions disagree");
        }
        DoubleVector doubleVector2 = new DoubleVector(this.length);
        int i = 0;
        while (i < this.length) {
            // This is a component-wise product, not a dot product: (1, 2) times (3, 4) gives (3,
            // 8).
            doubleVector2.values[i] = doubleVector.values[i] * this.values[i];
            i++;
        }
        return doubleVector2;
    }

    public final DoubleVector max(DoubleVector doubleVector) {
        if (getLength() == doubleVector.getLength()) {
            DoubleVector doubleVector2 = new DoubleVector(this.length);
            int i = 0;
            while (!(i >= this.length)) {
                // Takes the larger value in each slot: (1, 5) and (3, 2) give (3, 5).
                doubleVector2.values[i] = Math.max(doubleVector.values[i], this.values[i]);
                i++;
            }
            return doubleVector2;
        }
        throw new IllegalArgumentException("dimensions disagree");
    }

    public final DoubleVector scale(double d) {
        // There is only one operand, so no length check is needed.
        DoubleVector doubleVector = new DoubleVector(this.length);
        int i = 0;
        while (i < this.length) {
            doubleVector.values[i] = this.values[i] * d;
            i++;
        }
        return doubleVector;
    }

    public final DoubleVector min(DoubleVector doubleVector) {
        if (getLength() != doubleVector.getLength()) {
            throw new IllegalArgumentException("dimensions disagree");
        }
        DoubleVector doubleVector2 = new DoubleVector(this.length);
        int i = 0;
        while (i < this.length) {
            doubleVector2.values[i] = Math.min(doubleVector.values[i], this.values[i]);
            i++;
        }
        return doubleVector2;
    }

    /** Euclidean length of the vector. */
    public final double norm() {
        double d = 0.0d;
        int i = 0;
        while (i < this.length) {
            double value = this.values[i];
            d += value * value;
            i++;
        }
        // For (3, 4) the sum of squares is 25, so the result is 5.0; an empty vector gives 0.0.
        double sqrt = Math.sqrt(d);
        return sqrt;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        int i = 0;
        while (i < this.length) {
            sb.append(this.values[i]);
            // Leaves out the separator after the last element, so the output looks like (1.0,
            // 2.0); an empty vector prints ().
            if (i < this.length - 1) {
                sb.append(", ");
            }
            i++;
        }
        String sb2 = sb.append(')').toString();
        return sb2;
    }

    public DoubleVector(double... dArr) {
        this.length = dArr.length;
        this.values = new double[this.length];
        int i = 0;
        // Copies each element, so later writes to the caller's array do not reach this vector.
        while (i < this.length) {
            this.values[i] = dArr[i];
            i++;
        }
    }

    /** Applies {@link AppUtils#clamp} component-wise to this vector and the two given ones. */
    public final DoubleVector blend(DoubleVector doubleVector, DoubleVector doubleVector2) {
        if (getLength() == doubleVector.getLength()) {
            // Both other vectors must match this length; a mismatch in either one throws.
            if (getLength() == doubleVector2.getLength()) {
                DoubleVector doubleVector3 = new DoubleVector(this.length);
                int i = 0;
                while (i < this.length) {
                    // Passes the values in the order this, first argument, second argument.
                    doubleVector3.values[i] = AppUtils.clamp(this.values[i], doubleVector.values[i], doubleVector2.values[i]);
                    i++;
                }
                return doubleVector3;
            }
        }
        throw new IllegalArgumentException("dimensions disagree");
    }

    private final int getLength() {
        int i = this.length;
        return i;
    }
}
