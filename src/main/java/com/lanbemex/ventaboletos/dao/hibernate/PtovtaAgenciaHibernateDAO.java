/*
 * Looks up PtovtaAgencia rows by agency number, keeping only those whose activo property is true.
 * It can also remove a row outright with borrarFisico rather than marking it inactive.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the bank agencies of points of sale; buscar finds the active ones by agency number.
 */
@Repository("ptovtaAgenciaDAO")
public class PtovtaAgenciaHibernateDAO extends GenericHibernateDAO<PtovtaAgencia, Integer> implements PtovtaAgenciaDAO {

	/**
	 * Spring injects the bean named sessionFactory, which the inherited setter stores at
	 * construction.
	 */
	@Autowired
	public PtovtaAgenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaAgencia> buscar(String sigla) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The sigla argument is compared exactly with numagencia. Several active agencies with the
		// same number all come back, and no match gives an empty list.
		c.add(Restrictions.eq("numagencia", sigla));
		return c.list();
	}

	@Override
	public void borrarFisico(PtovtaAgencia exemplo) {
		// The delete goes through getHibernateTemplate, while the lookup above uses getSession.
		getHibernateTemplate().delete(exemplo);
	}
}
