/*
 * Integer ids of data-binding variables, the values setVariable receives.
 */
package com.garrilix.feed;

public class BR {
    public static final int click = 2;

    public static final int controller = 4;

    public static final int clickProxy = 26;

    public static final int response = 27;

    public static final int viewModel = 28;
}
