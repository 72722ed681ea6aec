package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.model.ResponseStates;

// Ordinal lookup tables for switching over ResponseStates
public final class AlarmResponseStateMapping2 {
    /**
     * Indexed by ResponseStates ordinal: success maps to 1, failed to 2, every other state to 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ResponseStates.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ResponseStates.success.ordinal()] = 1;
        $EnumSwitchMapping$0[ResponseStates.failed.ordinal()] = 2;
        // In this second table only success maps to 1; every other state is 0.
        $EnumSwitchMapping$1 = new int[ResponseStates.values().length];
        $EnumSwitchMapping$1[ResponseStates.success.ordinal()] = 1;
    }
}
