/*
 * Holder for the startup report protobuf schema that cannot be instantiated.
 */
package com.dalnotor.wea.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class StartupReportOuterClass {
    private StartupReportOuterClass() {
    }

    /**
     * The body is empty, so the registry stays unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
