/*
 * Reads EmpresaAsistenciaDeViajeConfig rows keyed by Integer, one company at a time. A caller can
 * fetch one setting by its key or all settings of a company. Both queries build a fresh criteria
 * on the current session and filter on activo and the company id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaAsistenciaDeViajeConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaAsistenciaDeViajeConfig;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the travel assistance settings of the companies. The lookups see active settings only.
 */
@Repository("empresaAsistenciaDeViajeConfigDAO")
public class EmpresaAsistenciaDeViajeConfigHibernateDAO extends GenericHibernateDAO<EmpresaAsistenciaDeViajeConfig, Integer>
		implements EmpresaAsistenciaDeViajeConfigDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaAsistenciaDeViajeConfigHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Returns one active setting for the key within the company, or null when none matches.
	 * setMaxResults(1) keeps uniqueResult from throwing when duplicates exist. With no order set,
	 * the database picks which duplicate comes back.
	 */
	@Override
	public EmpresaAsistenciaDeViajeConfig buscarChave(String chave, Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("chave", chave));
		// The company is matched through the id path of the empresa association, so only the id is
		// needed.
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		c.setMaxResults(1);
		return (EmpresaAsistenciaDeViajeConfig) c.uniqueResult();
	}

	/**
	 * Returns the company's active settings in no fixed order, or an empty list when it has none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaAsistenciaDeViajeConfig> buscarByEmpresa(Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		return c.list();
	}
}
