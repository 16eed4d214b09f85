/*
 * Reads EmpresaEmailConfig rows keyed by Integer. It offers either every active row or the single
 * active row of one company. Both queries start a fresh criteria on the current session and filter
 * on activo first.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaEmailConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the e-mail (SMTP) settings of each company; every query ignores inactive rows.
 */
@Repository("empresaEmailConfigDAO")
public class EmpresaEmailConfigHibernateDAO extends GenericHibernateDAO<EmpresaEmailConfig, Integer> implements EmpresaEmailConfigDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaEmailConfigHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns the active rows in no fixed order, or an empty list when there are none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaEmailConfig> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Matches by the empresa association, so a Empresa carrying only its id is enough.
	 */
	@Override
	public EmpresaEmailConfig buscarPorEmpresa(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		// Expects at most one active row per company. Hibernate's uniqueResult returns null when
		// none matches and throws NonUniqueResultException when more than one does, since no row
		// limit is set here.
		return (EmpresaEmailConfig) c.uniqueResult();
	}
}
