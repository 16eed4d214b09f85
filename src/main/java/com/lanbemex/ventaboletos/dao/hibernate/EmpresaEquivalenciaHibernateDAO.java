/*
 * Finds EmpresaEquivalencia rows keyed by Integer that map a company to an external commission
 * agent. One overload lists the active equivalences of a company and agent pair. The other finds
 * active rows that already use a given equivalence code.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean empresaEquivalenciaDAO, which takes an Integer key.
 */
@Repository("empresaEquivalenciaDAO")
public class EmpresaEquivalenciaHibernateDAO extends GenericHibernateDAO<EmpresaEquivalencia, Integer> implements
		EmpresaEquivalenciaDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaEquivalenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<EmpresaEquivalencia> buscar(Empresa empresa, ComisionistaExterno comisionistaExterno) {
		// Active equivalences of the company and external agent pair.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Both company and agent are compared as entity associations, so instances carrying just
		// their ids are enough.
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("comisionistaExterno", comisionistaExterno));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<EmpresaEquivalencia> buscar(EmpresaEquivalencia empresaEquivalencia) {
		// Active rows that already use the same equivalence code.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The argument must not be null and only its equivalenciaId is read. An already saved
		// active row is therefore found among its own matches.
		c.add(Restrictions.eq("equivalenciaId", empresaEquivalencia.getEquivalenciaId()));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
