/*
 * Base for request handlers that BusinessServlet builds reflectively with the current request and
 * response, giving them a helper that writes a plain reply.
 */
package com.myoa.business;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 业务处理基类
 */
public abstract class AbstractBusiness {

	protected HttpServletRequest request;	// 请求
	protected HttpServletResponse response;	// 响应

	public AbstractBusiness(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	/**
	 * 输出文本作为整个响应
	 */
	protected void renderText(String text) {
		try {
			response.setContentType("text/html;charset=UTF-8");
			response.getWriter().write(text);
			// An IOException is printed and swallowed, so the caller cannot tell the write failed.
			response.getWriter().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
