/*
 * Reads EmpresaImposto rows keyed by Integer. It lists a company's active rows, either by Empresa
 * entity or by company id, and fetches the single active row for a company and state. The
 * class-level unchecked suppression covers each raw list cast.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaImpostoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for EmpresaImposto; the finders return only active rows.
 */
@SuppressWarnings("unchecked")
@Repository("empresaImpostoDAO")
public class EmpresaImpostoHibernateDAO extends GenericHibernateDAO<EmpresaImposto, Integer> implements EmpresaImpostoDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaImpostoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Matches the company as an entity, unlike buscarEmpresaImposto, which takes only its id. Both
	 * return active rows in no fixed order.
	 */
	@Override
	public List<EmpresaImposto> buscarByEmpresa(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		return c.list();
	}

	@Override
	public List<EmpresaImposto> buscarEmpresaImposto(Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		return c.list();
	}

	/**
	 * Returns the active row for the company and state, or null. setMaxResults(1) keeps
	 * uniqueResult from throwing on duplicates. With no order set, the database decides which
	 * duplicate is returned.
	 */
	@Override
	public EmpresaImposto buscarEmpresaImposto(Integer empresaId, Integer estadoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		c.add(Restrictions.eq("estado.estadoId", estadoId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setMaxResults(1);
		return (EmpresaImposto) c.uniqueResult();
	}
}
