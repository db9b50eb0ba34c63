/*
 * Handles /login/login.do by loading the employee with the given code and comparing the stored
 * password with MD5 plus the digest of the input. A mismatch or unknown code returns an error
 * text; any exception returns fail.
 */
package com.zalrovia.business;

import com.myoa.business.AbstractBusiness;
import com.myoa.common.util.MD5;
import com.myoa.dao.hibernate.HibernateSessionFactory;
import com.drasario.domain.Employee;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能：用户登录
 */
public class LoginBusiness extends AbstractBusiness {

	public LoginBusiness(HttpServletRequest request,HttpServletResponse response){
		super(request,response);
	}

	/**
	 * 验证编号和密码，成功后将员工放入session_employee
	 */
	public void login(){
		try {
			String empCode=request.getParameter("empCode");
			String password=request.getParameter("password");
			// uniqueResult throws if two employees share the code, which ends in the fail reply.
			Employee emp=(Employee)HibernateSessionFactory.getSession()
					.createQuery("from com.drasario.domain.Employee as emp where emp.empCode=:empCode")
					.setParameter("empCode", empCode).uniqueResult();
			if(emp==null || !emp.getPassword().equals("MD5"+new MD5().getMD5ofStr(password))){
				this.renderText("用户名或密码错误！");
				return ;
			}
			request.getSession().setAttribute("session_employee", emp);
			this.renderText("success");
		} catch (Exception e) {
			this.renderText("fail");
			e.printStackTrace();
		}
	}
}
