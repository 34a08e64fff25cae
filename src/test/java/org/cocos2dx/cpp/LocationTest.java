/*
 * Plain JUnit tests of Location's ICCID parsing. getType maps a prefix to a type from 1 to 3, or
 * to 0, and getLoc returns a province name for a type and ICCID, or 未知 when nothing matches.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LocationTest {
	@Test
	public void typeComesFromTheIccidPrefix() {
		// 898600 and 898602 give 1, 898601 gives 2, 898603 and 898606 give 3; 898604 and null give
		// 0.
		assertEquals(0, Location.getType(null));
		assertEquals(1, Location.getType("89860012"));
		assertEquals(1, Location.getType("89860212"));
		assertEquals(2, Location.getType("89860112"));
		assertEquals(3, Location.getType("89860312"));
		assertEquals(3, Location.getType("89860612"));
		assertEquals(0, Location.getType("89860412"));
	}

	@Test
	public void mobileProvinceIsReadAtDigitsEightAndNine() {
		// Type 1 lookups: an unmatched code such as 8986000799, or the 9-character 898600071,
		// gives 未知.
		assertEquals("广东", Location.getLoc(1, "8986000719"));
		assertEquals("新疆", Location.getLoc(1, "8986020130123"));
		assertEquals("北京", Location.getLoc(1, "12010000"));
		assertEquals("未知", Location.getLoc(1, "8986000799"));
		assertEquals("未知", Location.getLoc(1, "898600071"));
	}

	@Test
	public void unicomTriesTelecomThenUnicomThenTelecomCodes() {
		// For type 2, the order of code lookups follows the method name. 89860100000000 matches no
		// code, and the 13-character 8986010000010 gives 未知.
		assertEquals("北京", Location.getLoc(2, "89860100000100"));
		assertEquals("浙江", Location.getLoc(2, "89860100036000"));
		assertEquals("广东", Location.getLoc(2, "89860100002000"));
		assertEquals("未知", Location.getLoc(2, "89860100000000"));
		assertEquals("未知", Location.getLoc(2, "8986010000010"));
	}

	@Test
	public void telecomProvinceIsReadAtDigitsTenToTwelve() {
		// Type 3 with a 13-character ICCID finds 海南; dropping the last digit gives 未知.
		assertEquals("海南", Location.getLoc(3, "8986030000898"));
		assertEquals("未知", Location.getLoc(3, "898603000089"));
	}

	@Test
	public void noIccidGivesNoLocationAndAnUnknownTypeGivesUnknown() {
		// A null ICCID yields null rather than 未知, while type 0 yields 未知 even for an ICCID that
		// type 1 resolves.
		assertNull(Location.getLoc(1, null));
		assertEquals("未知", Location.getLoc(0, "8986000719"));
	}
}
