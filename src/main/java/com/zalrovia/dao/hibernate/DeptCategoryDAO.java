/*
 * Department category data access; only binds DeptCategory to the generic DAO's methods.
 */
package com.zalrovia.dao.hibernate;

import com.myoa.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.DeptCategory;

/**
 * 部门分类DAO
 */
public class DeptCategoryDAO extends BaseHibernateDAO<DeptCategory> {

	public DeptCategoryDAO() {
		super(DeptCategory.class);
	}
}
