/*
 * Base for tests that call BusinessServlet with Spring mock requests sharing one mock HTTP
 * session, so a login carries over to later calls. Native SQL helpers commit fixtures and read
 * results, each closing the thread's Hibernate session afterwards so the servlet sees fresh data.
 */
package com.zalrovia.business;

import static org.junit.Assert.assertEquals;

import com.myoa.dao.hibernate.HibernateSessionFactory;
import com.myoa.servlet.BusinessServlet;

import java.io.File;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

/**
 * 通过BusinessServlet调用处理方法，数据库为db.sh载入的oa库
 */
public abstract class BusinessTestCase {

	/**
	 * Seconds modulo 100000, times 1000: at 12345678 seconds the first code is 45678001, so a
	 * rerun a second later starts in a new block of 1000.
	 */
	private static int seq = (int) (System.currentTimeMillis() / 1000 % 100000) * 1000;
	protected final MockServletContext context = new MockServletContext("file:" + new File("target/ctx/webapps/oa").getAbsolutePath());
	protected final MockHttpSession session = new MockHttpSession(context);

	/** 本次运行中唯一的数字编号 */
	protected static String next() {
		return String.valueOf(++seq);
	}

	protected MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		// BusinessServlet routes on the servlet path, which the mock leaves empty unless set.
		request.setServletPath(request.getRequestURI());
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		new BusinessServlet().service(request, response);
		return response;
	}

	/** 以名值对为参数调用path，返回回复文本 */
	protected String call(String path, Object... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(context, "POST", path);
		// Parameters alternate name and value; String.valueOf turns an int id or "" into text.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter((String) params[i], String.valueOf(params[i + 1]));
		}
		return send(request).getContentAsString();
	}

	protected void login() throws Exception {
		assertEquals("success", call("/login/login.do", "empCode", "admin", "password", "123456"));
	}

	private static Query query(Session s, String sql, Object... args) {
		Query q = s.createSQLQuery(sql);
		for (int i = 0; i < args.length; i++) {
			q.setParameter(i, args[i]);
		}
		return q;
	}

	/** 执行SQL，返回新插入行的编号 */
	protected static int sql(String sql, Object... args) {
		Session s = HibernateSessionFactory.getSession();
		try {
			Transaction tx = s.beginTransaction();
			query(s, sql, args).executeUpdate();
			// Read in the same session and transaction because last_insert_id is per connection;
			// it is meaningful only after an insert.
			int id = ((Number) s.createSQLQuery("select last_insert_id()").uniqueResult()).intValue();
			tx.commit();
			return id;
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}

	/** 查询单个值，数字按int返回 */
	protected static Object value(String sql, Object... args) {
		try {
			Object v = query(HibernateSessionFactory.getSession(), sql, args).uniqueResult();
			// Numbers are narrowed to Integer so assertEquals against int literals matches, e.g. a
			// Long count of 1 becomes 1.
			return v instanceof Number ? ((Number) v).intValue() : v;
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}
}
