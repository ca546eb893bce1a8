package com.ixtenix.funnetworks.util;

/** Marks classes whose field names must stay as they are (filled from JSON). */
public interface NonObfuscatable {
}
