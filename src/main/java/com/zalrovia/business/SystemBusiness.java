/*
 * Handles the initial-setup requests that edit system records and switch systems into use,
 * replying to each with plain text through renderText. Each action reads request parameters, loads
 * a System row through SystemDAO, changes its fields and saves it, and any exception ends in the
 * reply "fail". start and hrstart first re-check the logged-in employee's password against the
 * stored value. hrstartcheck and hrstart share the same two duty preconditions, and hrstart then
 * deletes duty 1 and activates the record with id 4.
 */
package com.zalrovia.business;

import com.myoa.business.AbstractBusiness;
import com.myoa.common.util.MD5;
import com.myoa.common.util.SysConfUtil;
import com.drasario.dao.hibernate.DutyDAO;
import com.drasario.domain.Duty;
import com.drasario.domain.Employee;
import com.zalrovia.dao.hibernate.SystemDAO;
import com.zalrovia.domain.System;

import java.sql.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 功能：系统初始化设置
 */
public class SystemBusiness extends AbstractBusiness {

	/**
	 * Passes request and response to the base class; the methods below read its request field and
	 * reply through renderText.
	 */
	public SystemBusiness(HttpServletRequest request,HttpServletResponse response){
		super(request,response);
	}
	/**
	 * 设置系统基本信息
	 */
	public void save(){ 
		try {
			String systemId=request.getParameter("systemId");
			String systemUrl=request.getParameter("systemUrl");
			// Short.valueOf throws on a missing or non-numeric parameter, which lands in the catch
			// and replies "fail" before anything is saved.
			Short authorizeType=Short.valueOf(request.getParameter("authorizeType"));
			Short securityStatus=Short.valueOf(request.getParameter("securityStatus"));
			SystemDAO sysdao=new SystemDAO();
			// Inside this package System is the imported domain class, not java.lang.System.
			System system=sysdao.findById(Integer.valueOf(systemId));
			system.setSystemUrl(systemUrl);
			system.setAuthorizeType(authorizeType);
			system.setSecurityStatus(securityStatus);
			sysdao.save(system);
			this.renderText("success");
		} catch (Exception e) {
			this.renderText("fail");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 激活系统
	 */
	public void start(){
		try {
			// The logged-in employee is kept under "session_employee"; if it is absent, self is
			// null and the password check throws, giving "fail".
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			String password=request.getParameter("password");
			// Date.valueOf accepts only the yyyy-[m]m-[d]d form; any other text throws and the
			// reply is "fail".
			Date startDate=Date.valueOf(request.getParameter("startDate"));
			MD5 md5=new MD5();
			// Stored passwords are compared as the text "MD5" followed by getMD5ofStr's digest, so
			// the stored value must use the same prefix and encoding.
			String encodepassword="MD5"+md5.getMD5ofStr(password);
			if(!self.getPassword().equals(encodepassword)){
				this.renderText("输入的密码错误，请重新输入！");
				return ;
			}
			String systemId=request.getParameter("systemId");
			SystemDAO sysdao=new SystemDAO();
			System system=sysdao.findById(Integer.valueOf(systemId));
			// useStatus 1 marks the system as started.
			system.setUseStatus((short)1);
			system.setStartDate(startDate);
			sysdao.save(system);
			this.renderText("success");
		} catch (Exception e) {
			this.renderText("fail");
			e.printStackTrace();
		}		
	}
	
	/**
	 * HR系统激活信息检测（激活时若岗位未激活则提示启用岗位）
	 */
	public void hrstartcheck(){
		try {
			SystemDAO sysdao=new SystemDAO();
			// The global duty switch is checked before any employee query, so HR cannot start
			// while duties are off.
			if(!SysConfUtil.getInstance().getDutyStatus()){
				this.renderText("岗位尚未启用，请先启用岗位再启用HR系统！");
				return ;
			}
			// Employees still on duty id 1 have no real duty yet; they must be reassigned first,
			// because hrstart deletes duty 1.
			String empcheckhql="from com.drasario.domain.Employee as emp where emp.oaTblDuty.dutyId=1";
			List<Employee> emplist=sysdao.queryByHQL(empcheckhql);
			if(emplist.size()>0){
				String text="请先设置以下用户的岗位：\r\n";
				for(Employee emp:emplist){
					// For codes 7 and 9 named A and B, the text ends with "(7)A；(9)B；".
					text+="("+emp.getEmpCode()+")"+emp.getEmpName()+"；";
				}
				this.renderText(text);
				return ;
			}
			this.renderText("success");
		} catch (Exception e) {
			this.renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 填写激活日期、激活HR系统并删除编号为1的岗位
	 */
	public void hrstart(){
		try {
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			String password=request.getParameter("password");
			Date startDate=Date.valueOf(request.getParameter("startDate"));
			MD5 md5=new MD5();
			String encodepassword="MD5"+md5.getMD5ofStr(password);
			if(!self.getPassword().equals(encodepassword)){
				this.renderText("输入的密码错误，请重新输入！");
				return ;
			}
			SystemDAO sysdao=new SystemDAO();
			// The target is always the record with id 4 (named sys_hr in UpdateBusiness), not a
			// request parameter.
			System system=sysdao.findById(4);
			if(!SysConfUtil.getInstance().getDutyStatus()){
				this.renderText("岗位尚未启用，请先启用岗位在启用HR系统！");
				return ;
			}
			String empcheckhql="from com.drasario.domain.Employee as emp where emp.oaTblDuty.dutyId=1";
			List<Employee> emplist=sysdao.queryByHQL(empcheckhql);
			if(emplist.size()>0){
				String text="请先设置以下用户的岗位：\r\n";
				for(Employee emp:emplist){
					text+="("+emp.getEmpCode()+")"+emp.getEmpName()+"；";
				}
				this.renderText(text);
				return ;
			}
			// Duty 1 is deleted only once no employee refers to it, which the empty-list check
			// above ensures.
			DutyDAO dutydao=new DutyDAO();
			Duty duty=dutydao.findById(1);
			dutydao.delete(duty);
			// The duty delete and this save are separate DAO calls.
			system.setStartDate(startDate);
			system.setUseStatus((short)1);
			sysdao.save(system);
			this.renderText("success");
		} catch (Exception e) {
			this.renderText("fail");
			e.printStackTrace();
		}
	}

}
