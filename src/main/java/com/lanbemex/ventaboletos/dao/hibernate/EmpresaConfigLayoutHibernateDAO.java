/*
 * Exposes EmpresaConfigLayout rows keyed by Integer as the bean empresaConfigLayoutDAO. Its one
 * query filters on activo and on the company id, and it inherits everything else from the generic
 * DAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaConfigLayoutDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaConfigLayout;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the print layouts of each company; buscarByEmpresa gives the active ones of one company.
 */
@Repository("empresaConfigLayoutDAO")
public class EmpresaConfigLayoutHibernateDAO extends GenericHibernateDAO<EmpresaConfigLayout, Integer> implements EmpresaConfigLayoutDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaConfigLayoutHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * No order is set, so the layouts come back in database order. A company without active
	 * layouts yields an empty list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaConfigLayout> buscarByEmpresa(Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Matches the company through the empresa.empresaId path, so the caller passes only the id
		// and no loaded Empresa.
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		return c.list();
	}
}
