/*
 * Spring repository for SeguradoraEmpresa rows, built on GenericHibernateDAO. Both of its queries
 * start from the inherited makeCriteria and keep only rows whose activo flag is true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SeguradoraEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("seguradoraEmpresaDAO")
public class SeguradoraEmpresaHibernateDAO extends GenericHibernateDAO<SeguradoraEmpresa, Integer> implements
		SeguradoraEmpresaDAO {

	/**
	 * Spring injects the bean named "sessionFactory" and hands it to the base class, which the
	 * queries below rely on through makeCriteria.
	 */
	@Autowired
	public SeguradoraEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<SeguradoraEmpresa> obtenerTodos(){
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	@Override
	public boolean existe(Empresa empresa, String serie) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("serie", serie));
		return !c.list().isEmpty();
	}

}
