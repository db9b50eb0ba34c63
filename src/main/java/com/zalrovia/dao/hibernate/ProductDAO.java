/*
 * Product data access; only binds the entity class for the generic DAO.
 */
package com.zalrovia.dao.hibernate;

import com.myoa.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.Product;

/**
 * 产品DAO
 */
public class ProductDAO extends BaseHibernateDAO<Product> {

	public ProductDAO() {
		super(Product.class);
	}
}
