/*
 * Reads active EmpresaSicfeConfig entries, each tied to a company and carrying a chave, through
 * Hibernate Criteria on the base DAO's session, which the constructor configures from the injected
 * session factory. All three queries filter on activo = true: one returns every entry, one a
 * single key for a company, one all keys of a company.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaSicfeConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaSicfeConfig;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("empresaSicfeConfigDAO")
public class EmpresaSicfeConfigHibernateDAO extends GenericHibernateDAO<EmpresaSicfeConfig, Integer> implements EmpresaSicfeConfigDAO{

	@Autowired
	public EmpresaSicfeConfigHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaSicfeConfig> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	@Override
	public EmpresaSicfeConfig buscarChave(String chave, Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Key and company together must pick out at most one active row: uniqueResult returns null
		// when none match and throws NonUniqueResultException when two or more do.
		c.add(Restrictions.eq("chave", chave));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		return (EmpresaSicfeConfig) c.uniqueResult();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaSicfeConfig> buscarByEmpresa(Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Unlike buscarChave this returns every active entry for the company, as a list that is
		// empty when there are none.
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		return c.list();
	}
}
