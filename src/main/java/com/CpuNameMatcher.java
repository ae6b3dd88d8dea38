package com;

import java.util.regex.Pattern;

/**
 * Matches the names of CPU core entries in /sys/devices/system/cpu: "cpu" followed by digits only.
 */
public class CpuNameMatcher {
    private static final Pattern CORE_NAME = Pattern.compile("cpu[0-9]+");

    public boolean matches(String name) {
        return CORE_NAME.matcher(name).matches();
    }
}
