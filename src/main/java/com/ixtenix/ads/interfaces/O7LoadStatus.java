/*
 * The load-failure reason; fetch also reports it when no adapter is in the grid.
 */
package com.ixtenix.ads.interfaces;

public enum O7LoadStatus {
    OTHER
}
