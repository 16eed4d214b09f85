/*
 * Reads EmpresaEmailFlexBus rows keyed by Integer. A caller can list all active rows or fetch the
 * single active row of one company. Each query filters on activo before anything else.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaEmailFlexBusDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailFlexBus;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the FlexBus e-mail settings of each company; every query ignores inactive rows.
 */
@Repository("empresaEmailFlexBusDAO")
public class EmpresaEmailFlexBusHibernateDAO extends GenericHibernateDAO<EmpresaEmailFlexBus, Integer> implements EmpresaEmailFlexBusDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaEmailFlexBusHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaEmailFlexBus> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Returns the company's active FlexBus e-mail row, or null when it has none.
	 */
	@Override
	public EmpresaEmailFlexBus buscarPorEmpresa(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		// No row limit is set, so a second active row for the same company makes uniqueResult
		// throw NonUniqueResultException.
		return (EmpresaEmailFlexBus) c.uniqueResult();
	}
}
