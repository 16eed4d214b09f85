/*
 * Reads EmpresaEmail rows keyed by Integer. A caller can list all active rows or fetch the one
 * active row of a company, matching the company as an entity association. Each query builds a
 * fresh criteria on the current session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaEmailDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmail;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the e-mail texts and addresses of each company; every query ignores inactive rows.
 */
@Repository("empresaEmailDAO")
public class EmpresaEmailHibernateDAO extends GenericHibernateDAO<EmpresaEmail, Integer> implements EmpresaEmailDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaEmailHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns the active rows in no fixed order, or an empty list when there are none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaEmail> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * The company's active e-mail settings, or null when it has none.
	 */
	@Override
	public EmpresaEmail buscarPorEmpresa(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		// No row limit is set, so more than one active row for the company makes uniqueResult
		// throw NonUniqueResultException instead of returning one of them.
		return (EmpresaEmail) c.uniqueResult();
	}
}
