/*
 * Data access for com.zalrovia.domain.System, not java.lang.System, via the generic DAO.
 */
package com.zalrovia.dao.hibernate;

import com.myoa.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.System;

/**
 * 系统DAO
 */
public class SystemDAO extends BaseHibernateDAO<System> {

	public SystemDAO() {
		super(System.class);
	}
}
