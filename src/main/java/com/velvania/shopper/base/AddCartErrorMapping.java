package com.velvania.shopper.base;

import com.velvania.shopper.network.error.ErrorCode;

// Lookup table from ErrorCode ordinals to switch branches.
public final class AddCartErrorMapping {
    /**
     * The array is sized to every ErrorCode constant; each slot is 0 except the one for CRE007,
     * which holds 1.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ErrorCode.values().length];

    static {
        $EnumSwitchMapping$0[ErrorCode.CRE007.ordinal()] = 1;
    }
}
