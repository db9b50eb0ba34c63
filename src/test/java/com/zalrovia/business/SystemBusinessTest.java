/*
 * Tests the system handler's save, activation and HR-start endpoints after logging in. Before each
 * test the duty row with id 1 is made to exist and employees on duty 1 are moved to duty 2, giving
 * hrstartcheck and hrstart a known starting state.
 */
package com.zalrovia.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class SystemBusinessTest extends BusinessTestCase {

	@Before
	public void signIn() throws Exception {
		login();
		// insert ignore keeps this from failing when the duty row already exists.
		sql("insert ignore into oa_tbl_duty values (1)");
		sql("update oa_tbl_employee set dutyId=2 where dutyId=1");
	}

	private static Object system(String column, int systemId) {
		return value("select " + column + " from oa_tbl_system where systemId=?", systemId);
	}

	@Test
	public void saveSetsSystemInfo() throws Exception {
		String url = "http://localhost/" + next();
		assertEquals("success", call("/system/save.do", "systemId", 2, "systemUrl", url, "authorizeType", 1, "securityStatus", 1));
		assertEquals(url, system("systemUrl", 2));
		assertEquals(1, system("securityStatus", 2));
	}

	@Test
	public void startActivatesSystem() throws Exception {
		// Resets system 3 to inactive so the test can see start change it.
		sql("update oa_tbl_system set useStatus=0 where systemId=3");
		assertEquals("success", call("/system/start.do", "systemId", 3, "password", "123456", "startDate", "2026-12-01"));
		assertEquals(1, system("useStatus", 3));
		// Compared as text, since the column comes back as a date object rather than a string.
		assertEquals("2026-12-01", system("startDate", 3).toString());
	}

	@Test
	public void wrongPasswordRefused() throws Exception {
		sql("update oa_tbl_system set useStatus=0 where systemId in (3, 4)");
		assertEquals("输入的密码错误，请重新输入！", call("/system/start.do", "systemId", 3, "password", "bad", "startDate", "2026-12-01"));
		// hrstart takes no systemId; its failure must leave system 4 inactive and duty 1 in place.
		assertEquals("输入的密码错误，请重新输入！", call("/system/hrstart.do", "password", "bad", "startDate", "2026-12-01"));
		assertEquals(0, system("useStatus", 3));
		assertEquals(0, system("useStatus", 4));
		assertEquals(1, value("select count(*) from oa_tbl_duty where dutyId=1"));
	}

	@Test
	public void hrstartcheckPassesWhenNobodyOnDutyOne() throws Exception {
		assertEquals("success", call("/system/hrstartcheck.do"));
	}

	@Test
	public void hrstartcheckListsEmployeesOnDutyOne() throws Exception {
		String code = next();
		// An active employee on duty 1 must appear in the reply as (code)name followed by the list
		// separator.
		sql("insert into oa_tbl_employee (empCode, empName, empStatus, dutyId) values (?, '待设岗位', 0, 1)", code);
		String reply = call("/system/hrstartcheck.do");
		assertTrue(reply, reply.startsWith("请先设置以下用户的岗位：") && reply.contains("(" + code + ")待设岗位；"));
	}

	@Test
	public void hrstartDeletesDutyOneAndActivatesHr() throws Exception {
		sql("update oa_tbl_system set useStatus=0 where systemId=4");
		assertEquals("success", call("/system/hrstart.do", "password", "123456", "startDate", "2026-12-02"));
		assertEquals(0, value("select count(*) from oa_tbl_duty where dutyId=1"));
		assertEquals(1, system("useStatus", 4));
	}
}
