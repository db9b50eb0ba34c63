/*
 * Duty data access; only binds the entity class for the generic DAO.
 */
package com.drasario.dao.hibernate;

import com.myoa.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Duty;

/**
 * 岗位DAO
 */
public class DutyDAO extends BaseHibernateDAO<Duty> {

	public DutyDAO() {
		super(Duty.class);
	}
}
