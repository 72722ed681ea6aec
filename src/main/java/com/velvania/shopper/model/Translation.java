/*
 * Holds one value of type T for each language code plus a default; all of them are fixed at
 * construction and read back through getters. toString prints five of them, one per line.
 */
package com.velvania.shopper.model;

public final class Translation<T> {
    private final T ar;
    private final T az;
    private final T de;
    private final T default_;
    private final T en;
    private final T ru;
    private final T tr;

    /**
     * The arguments go tr, en, az, ar, ru, de and then default, which is not the field order.
     * Swapping two of them still compiles, because all have type T.
     */
    public Translation(T tr, T en, T az, T ar, T ru, T de, T default_) {
        this.tr = tr;
        this.en = en;
        this.az = az;
        this.ar = ar;
        this.ru = ru;
        this.de = de;
        this.default_ = default_;
    }

    public final T getAr() {
        return this.ar;
    }

    public final T getAz() {
        return this.az;
    }

    public final T getDe() {
        return this.de;
    }

    public final T getDefault() {
        return this.default_;
    }

    public final T getEn() {
        return this.en;
    }

    public final T getRu() {
        return this.ru;
    }

    public final T getTr() {
        return this.tr;
    }

    public String toString() {
        return "tr : " + this.tr + "\n en : " + this.en + "\n az :" + this.az + "\n ar : " + this.ar + "\n de : " + this.de;
    }
}
