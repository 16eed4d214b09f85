/*
 * Finds active bank branch records through Hibernate Criteria, using the session factory that
 * Spring injects through the constructor and hands to the inherited DAO base.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CompaniaBancariaDAO;
import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("companiaBancariaDAO")
public class CompaniaBancariaHibernateDAO extends
		GenericHibernateDAO<CompaniaBancaria, Integer> implements
		CompaniaBancariaDAO {

	@Autowired
	public CompaniaBancariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<CompaniaBancaria> buscar(CompaniaBancaria companiaBancaria) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Only the company key and branch key of the sample object are read. A row must be active
		// and match both keys, so the sample works as a two-key filter.
		c.add(Restrictions.eq("cvecompania", companiaBancaria.getCvecompania()));
		c.add(Restrictions.eq("cvesucursal", companiaBancaria.getCvesucursal()));
		return c.list();
	}
}
