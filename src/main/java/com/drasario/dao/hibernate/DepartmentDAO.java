/*
 * Department data access built on the generic DAO, plus a check for child departments.
 */
package com.drasario.dao.hibernate;

import com.myoa.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Department;

/**
 * 部门DAO
 */
public class DepartmentDAO extends BaseHibernateDAO<Department> {

	public DepartmentDAO() {
		super(Department.class);
	}

	/**
	 * 是否有部门以deptId为上级
	 */
	public boolean isContainsSub(Integer deptId) {
		String hql = "select count(*) from com.drasario.domain.Department where parentId=:deptId";
		// Runs on the thread's shared session, so no transaction is opened or closed here.
		return count(getSession().createQuery(hql).setParameter("deptId", deptId)) > 0;
	}
}
