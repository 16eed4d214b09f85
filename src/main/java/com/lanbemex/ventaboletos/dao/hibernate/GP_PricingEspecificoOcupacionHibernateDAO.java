/*
 * Reads GP_PricingEspecificoOcupacion records through a Hibernate session whose factory is
 * injected by Spring. The one query of its own returns only active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingEspecificoOcupacionDAO")
public class GP_PricingEspecificoOcupacionHibernateDAO extends
		GenericHibernateDAO<GP_PricingEspecificoOcupacion, Long> implements
		GP_PricingEspecificoOcupacionDAO {

	/**
	 * The qualified factory is stored through the inherited setter before any query runs.
	 */
	@Autowired
	public GP_PricingEspecificoOcupacionHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingEspecificoOcupacion> obtenerTodos() {
		// Rows are filtered on activo equal to Boolean.TRUE, so inactive records are left out.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
