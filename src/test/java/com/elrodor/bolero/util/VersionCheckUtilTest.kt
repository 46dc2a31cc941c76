package com.elrodor.bolero.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionCheckUtilTest {

    @Test
    fun comparesTheAppVersionSegmentBySegment() {
        assertEquals(0, VersionCheckUtil.compareVersion("3.1.1699"))
        assertTrue(VersionCheckUtil.compareVersion("3.1.1700") < 0)
        assertTrue(VersionCheckUtil.compareVersion("3.10") < 0)
        assertTrue(VersionCheckUtil.compareVersion("3.1.999") > 0)
        // missing segments count as 0
        assertTrue(VersionCheckUtil.compareVersion("3.1") > 0)
        assertTrue(VersionCheckUtil.compareVersion("3.1.1699.1") < 0)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAVersionWithLetters() {
        VersionCheckUtil.compareVersion("3.2-beta")
    }
}
