// Stand-in for Mojang DataFixerUpper com.mojang.datafixers.types.Type: a data-fixer type description (only ever passed as null here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
