/*
 * Reads TarifaHist entities with the same Criteria pattern as the Tarifa repository.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaHistDAO;
import com.lanbemex.ventaboletos.entidad.TarifaHist;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaHistDAO")
public class TarifaHistHibernateDAO extends
		GenericHibernateDAO<TarifaHist, Integer> implements TarifaHistDAO {

	/**
	 * Spring passes in the bean qualified as sessionFactory, the same bean name TarifaHibernateDAO
	 * uses.
	 */
	@Autowired
	public TarifaHistHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns only history rows whose activo flag is true.
	 */
	@Override
	public List<TarifaHist> obtenerTodos() {
		Criteria c = super.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (List<TarifaHist>) c.list();
	}
	
}
