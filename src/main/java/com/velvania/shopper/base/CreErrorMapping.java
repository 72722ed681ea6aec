package com.velvania.shopper.base;

import com.velvania.shopper.network.error.ErrorCode;

// Lookup table from ErrorCode ordinals to switch branches.
public final class CreErrorMapping {
    /**
     * Same layout as the add-cart table: only CRE007 maps to 1 and every other code maps to 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ErrorCode.values().length];

    static {
        $EnumSwitchMapping$0[ErrorCode.CRE007.ordinal()] = 1;
    }
}
