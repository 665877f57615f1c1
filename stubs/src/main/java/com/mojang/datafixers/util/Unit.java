// Stand-in for Mojang DataFixerUpper com.mojang.datafixers.util.Unit: the single "no value" value.
package com.mojang.datafixers.util;

public enum Unit {
    INSTANCE
}
