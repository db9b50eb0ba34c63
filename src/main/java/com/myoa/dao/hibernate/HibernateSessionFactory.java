/*
 * Holds one SessionFactory built from /hibernate.cfg.xml when the class loads, and hands each
 * thread a single lazily opened session. Callers share that session until closeSession, which
 * BusinessServlet runs after each request it handles.
 */
package com.myoa.dao.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * 按/hibernate.cfg.xml建立SessionFactory，每个线程一个Session
 */
public class HibernateSessionFactory {

	private static final ThreadLocal<Session> threadLocal = new ThreadLocal<Session>();
	private static final Configuration configuration = new Configuration().configure("/hibernate.cfg.xml");
	private static final SessionFactory sessionFactory = configuration.buildSessionFactory();

	/**
	 * 当前线程的Session，首次使用时打开
	 */
	public static Session getSession() {
		Session session = threadLocal.get();
		if (session == null) {
			session = sessionFactory.openSession();
			threadLocal.set(session);
		}
		return session;
	}

	/**
	 * 关闭当前线程的Session，未提交的事务回滚
	 */
	public static void closeSession() {
		Session session = threadLocal.get();
		// Cleared before closing so the next getSession opens a fresh session even if close
		// throws.
		threadLocal.set(null);
		if (session != null) {
			if (session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
			session.close();
		}
	}

	public static Configuration getConfiguration() {
		return configuration;
	}
}
