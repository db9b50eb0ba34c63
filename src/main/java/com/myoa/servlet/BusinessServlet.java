/*
 * Routes each request by servlet path, such as /login/login.do, to a public no-argument method of
 * a matching class in com.zalrovia.business, built per request from the request and response.
 * Unmatched paths, classes or methods answer 404, other reflection errors become ServletException,
 * and closeSession runs in every case.
 */
package com.myoa.servlet;

import com.myoa.dao.hibernate.HibernateSessionFactory;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 程序入口：/<name>/<method>.do 调用 com.zalrovia.business.<Name>Business 的无参方法 <method>
 */
public class BusinessServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		// A path like /login/login.do splits into "", "login" and "login.do", hence the check for
		// exactly 3 parts.
		String[] path = request.getServletPath().split("/");
		try {
			if (path.length != 3 || path[1].isEmpty()) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			String name = path[1];
			Class<?> cls = Class.forName("com.zalrovia.business." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Business");
			// For login.do this yields login; getMethod finds only public methods with no
			// parameters.
			Method method = cls.getMethod(path[2].substring(0, path[2].length() - ".do".length()));
			if (method.getDeclaringClass() != cls) {	// 只调用业务类自己的方法
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			method.invoke(cls.getConstructor(HttpServletRequest.class, HttpServletResponse.class).newInstance(request, response));
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}
}
