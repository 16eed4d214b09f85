/*
 * Lists the active ProdMarca rows with one Criteria query on the current session, keeping rows
 * whose ACTIVO property is true. All other operations are inherited.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ProdMarcaDAO;
import com.lanbemex.ventaboletos.entidad.ProdMarca;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for ProdMarca; its lists hold only the active rows.
 */
@Repository(value = "prodMarcaDAO")
public class ProdMarcaHibernateDAO extends GenericHibernateDAO<ProdMarca, Integer> implements ProdMarcaDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the inherited setter stores at
	 * construction.
	 */
	@Autowired
	public ProdMarcaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ProdMarca> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only rows flagged active are kept, and no sort is set, so the order is whatever the
		// database returns.
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}
}
