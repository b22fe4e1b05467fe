/*
 * Non-instantiable holder whose extension hook adds nothing to the given registry.
 */
package com.dalnotor.wea.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class PageInfoReportOuterClass {
    private PageInfoReportOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
