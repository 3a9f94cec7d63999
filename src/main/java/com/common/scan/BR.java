package com.common.scan;

public class BR {
    public static final int click = 2;

    public static final int viewModel = 12;
}
