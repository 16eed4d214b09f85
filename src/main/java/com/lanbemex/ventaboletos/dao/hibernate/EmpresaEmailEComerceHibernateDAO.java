/*
 * Reads EmpresaEmailEComerce rows keyed by Integer. A caller can list every active row or fetch
 * the single active row for a company and an operation type. Both queries start a fresh criteria
 * on the current session with the activo filter.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaEmailEComerceDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailEComerce;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the e-commerce e-mail settings of each company, one per operation type; every query ignores inactive rows.
 */
@Repository("empresaEmailEComerceDAO")
public class EmpresaEmailEComerceHibernateDAO extends GenericHibernateDAO<EmpresaEmailEComerce, Integer> implements EmpresaEmailEComerceDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaEmailEComerceHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaEmailEComerce> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * The company is compared as an entity, and tipo is compared with tipoOperacao by plain
	 * equality. uniqueResult returns null when nothing matches and throws if two active rows share
	 * the same company and type.
	 */
	@Override
	public EmpresaEmailEComerce buscarPorEmpresa(Empresa empresa, String tipo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		// This criterion is what separates the rows of one company, which has one row per
		// operation type.
		c.add(Restrictions.eq("tipoOperacao", tipo));
		return (EmpresaEmailEComerce) c.uniqueResult();
	}
}
