/*
 * Checks login through the servlet: success stores the employee in the shared mock session, a
 * wrong password or unknown code leaves it empty, and bad routes give 404.
 */
package com.zalrovia.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drasario.domain.Employee;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class LoginBusinessTest extends BusinessTestCase {

	@Test
	public void loginPutsEmployeeInSession() throws Exception {
		login();
		assertEquals("admin", ((Employee) session.getAttribute("session_employee")).getEmpCode());
	}

	@Test
	public void wrongPasswordOrUnknownUserRefused() throws Exception {
		assertEquals("用户名或密码错误！", call("/login/login.do", "empCode", "admin", "password", "654321"));
		assertEquals("用户名或密码错误！", call("/login/login.do", "empCode", "nobody", "password", "123456"));
		assertNull(session.getAttribute("session_employee"));
	}

	@Test
	public void unknownHandlerOrMethodIs404() throws Exception {
		// Covers an unknown class, an unknown method, an inherited Object method and a path with
		// too few segments.
		for (String path : new String[] { "/nosuch/login.do", "/login/nosuch.do", "/login/wait.do", "/login.do" }) {
			assertEquals(path, 404, send(new MockHttpServletRequest(context, "GET", path)).getStatus());
		}
	}
}
