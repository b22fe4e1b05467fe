/*
 * Checks that the report messages keep their fields through a write to bytes and a parse back, and
 * that `LocalIdVerifierUtil.withChecksum` appends the character-code sum modulo 7, 11 and 13. It
 * also checks that bytes written by the deeplink `PageInfoReport` parse under the wea
 * `PageInfoReport`, which only works while both give the same field numbers and types to the
 * fields checked here.
 */
package com.dalnotor.wea

import com.dalnotor.wea.proto.PageInfo
import com.dalnotor.wea.proto.PageInfoReport
import com.dalnotor.wea.proto.PeriodicReport
import com.dalnotor.wea.proto.STResult
import com.dalnotor.wea.proto.StartupReport
import com.dalnotor.wea.utils.LocalIdVerifierUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class ReportMessagesTest {

    @Test
    fun weaReportsRoundTripWithTheirVerifier() {
        // The checksum for "ab" is three digits appended to the id. The character codes sum to 97
        // + 98 = 195, and 195 % 7 = 6, 195 % 11 = 8, 195 % 13 = 0, which gives the "ab680"
        // expected below.
        val localId = LocalIdVerifierUtil.withChecksum("ab")
        // The verifier is built from the checksummed id, two request labels and a timestamp, so a
        // change to any argument changes the fixed string asserted below.
        val verify = LocalIdVerifierUtil.buildVerifier(localId, "launch-1", "req-7", 1_700_000_000_000)
        val report = PageInfoReport.newBuilder()
            .setLocalId(localId)
            .setVerify(verify)
            .setClientTs(1_700_000_000_000)
            .addPageInfoList(PageInfo.newBuilder().setPageId("feed").setShowIndex(1).setShowTs(5L))
            .addPageInfoList(PageInfo.newBuilder().setPageId("wallet").setPageTitle("My Wallet"))
            .build()

        // Parsing from the serialized bytes, not reusing `report`, is what tests the wire format.
        val parsed = PageInfoReport.parseFrom(report.toByteArray())

        assertEquals("ab680", parsed.localId)
        // This is a fixed value for these exact inputs, so it pins the output of `buildVerifier`
        // rather than recomputing it.
        assertEquals("421b19a280aadf27af66248a92fbfe0a", parsed.verify)
        assertEquals(listOf("feed", "wallet"), parsed.pageInfoListList.map { it.pageId })
        assertEquals("My Wallet", parsed.getPageInfoList(1).pageTitle)
        assertEquals(1, parsed.getPageInfoList(0).showIndex)

        // Only the fields that are set are read back for these three message types.
        val startup = StartupReport.parseFrom(StartupReport.newBuilder().setLocalId(localId).setBootTime(42L).build().toByteArray())
        assertEquals(42L, startup.bootTime)
        val periodic = PeriodicReport.parseFrom(PeriodicReport.newBuilder().setProxy("10.0.0.1:8080").setOrientation(2).build().toByteArray())
        assertEquals("10.0.0.1:8080", periodic.proxy)
        val result = STResult.parseFrom(STResult.newBuilder().setCode(200).setErrorMsg("ok").build().toByteArray())
        assertEquals(200, result.code)
        assertEquals("ok", result.errorMsg)
    }

    @Test
    fun deeplinkPageInfoReportRoundTripsAndMatchesTheWeaSchema() {
        val report = dev.deeplink.feature.proto.PageInfoReport.newBuilder()
            .setLocalId("local")
            .setReqId("req-1")
            .addAllPageInfoList(listOf(dev.deeplink.feature.proto.PageInfo.newBuilder().setPageId("discover").setShowTs(9L).build()))
            .build()
        val bytes = report.toByteArray()

        val parsed = dev.deeplink.feature.proto.PageInfoReport.parseFrom(bytes)
        assertEquals("req-1", parsed.reqId)
        // On a built message the `OrBuilder` accessor returns the element itself, so the cast to
        // `PageInfo` holds.
        assertEquals("discover", parsed.getPageInfoListOrBuilder(0).let { it as dev.deeplink.feature.proto.PageInfo }.pageId)

        // The same bytes are parsed as the other schema. If a field number or type differed,
        // `localId` or `showTs` would come back as its default and these asserts would fail.
        val asWea = PageInfoReport.parseFrom(bytes)
        assertEquals("local", asWea.localId)
        assertEquals(9L, asWea.getPageInfoList(0).showTs)
    }

    @Test
    fun checksumAppendsTheSumModuloSevenElevenThirteen() {
        // An empty id sums to 0, and 0 modulo each divisor gives "000".
        assertEquals("000", LocalIdVerifierUtil.withChecksum(""))
        // "z" is 122: 122 % 7 = 3, 122 % 11 = 1, 122 % 13 = 5
        assertEquals("z315", LocalIdVerifierUtil.withChecksum("z"))
        // 10 x "z" = 1220: % 7 = 2, % 11 = 10 (a), % 13 = 11 (b)
        assertEquals("zzzzzzzzzz2ab", LocalIdVerifierUtil.withChecksum("zzzzzzzzzz"))
    }
}
