/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package com.quavoro.dxb.collect;

public final class CollectFragment$$ExternalSyntheticBackport0 {}
