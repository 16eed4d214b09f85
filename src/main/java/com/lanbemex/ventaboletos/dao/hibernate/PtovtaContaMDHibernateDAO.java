/*
 * Checks whether a point of sale and company already hold a given MD account by counting matching
 * active rows instead of loading them. Every other operation is inherited from
 * GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaContaMDDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the MD accounts of a point of sale and company; contemItem tells whether the account is already active for them.
 */
@Repository("ptovtaContaMDDAO")
public class PtovtaContaMDHibernateDAO extends GenericHibernateDAO<PtovtaContaMD, Long> implements PtovtaContaMDDAO {

	@Autowired
	public PtovtaContaMDHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public boolean contemItem(PtovtaContaMD ptovtaContaMD) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("puntoventaId", ptovtaContaMD.getPuntoventaId()));
		c.add(Restrictions.eq("empresaId", ptovtaContaMD.getEmpresaId()));
		c.add(Restrictions.eq("contaId", ptovtaContaMD.getContaId()));
		// The rowCount projection turns the query into a single count, so uniqueResult yields one
		// number rather than entities.
		c.setProjection(Projections.rowCount());
		// The cast goes to Number, not a specific class, so any numeric count type works; a count
		// of 1 or more gives true.
		return ((Number) c.uniqueResult()).longValue() > 0;
	}
}
