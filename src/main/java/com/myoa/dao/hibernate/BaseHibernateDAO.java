/*
 * Generic DAO over one entity class, working on the thread's shared session from
 * HibernateSessionFactory. save and delete each begin and commit their own transaction, while
 * reads run without one.
 */
package com.myoa.dao.hibernate;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * DAO基类，使用当前线程的Session
 */
public class BaseHibernateDAO<T> {

	private Class<T> entityClass;	// 实体类

	public BaseHibernateDAO(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	public Session getSession() {
		return HibernateSessionFactory.getSession();
	}

	@SuppressWarnings("unchecked")
	public T findById(Integer id) {
		return (T) getSession().get(entityClass, id);
	}

	/**
	 * 新增或修改，单独提交
	 */
	public void save(T entity) {
		Transaction tx = getSession().beginTransaction();
		getSession().saveOrUpdate(entity);
		// If commit throws, the open transaction is left for closeSession to roll back.
		tx.commit();
	}

	/**
	 * 删除，单独提交
	 */
	public void delete(T entity) {
		Transaction tx = getSession().beginTransaction();
		getSession().delete(entity);
		tx.commit();
	}

	@SuppressWarnings("rawtypes")
	public List queryByHQL(String hql) {
		return getSession().createQuery(hql).list();
	}

	public int queryCountByHQL(String hql) {
		return count(getSession().createQuery(hql));
	}

	/**
	 * 执行select count(*)查询
	 */
	protected int count(Query query) {
		// Casting to Number accepts whichever numeric type the count query returns.
		return ((Number) query.uniqueResult()).intValue();
	}

	/**
	 * 新值等于旧值，或没有记录持有新值时为true
	 */
	public boolean isPropertyUnique(String property, Object newValue, Object oldValue) {
		// An unchanged value, like editing code 12 to 12, passes without querying; a null new
		// value always goes on to the query.
		if (newValue != null && newValue.equals(oldValue)) {
			return true;
		}
		String hql = "select count(*) from " + entityClass.getName() + " where " + property + "=:value";
		return count(getSession().createQuery(hql).setParameter("value", newValue)) == 0;
	}
}
