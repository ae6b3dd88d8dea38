package com;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the CPU core entries of /sys/devices/system/cpu, so that their count is the CPU count.
 */
public class CpuCoreFileFilter implements FileFilter {
    private final CpuNameMatcher matcher;

    public CpuCoreFileFilter(CpuNameMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean accept(File file) {
        return matcher.matches(file.getName());
    }
}
