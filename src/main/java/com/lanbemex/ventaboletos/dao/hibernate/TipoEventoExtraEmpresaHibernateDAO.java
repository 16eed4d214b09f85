/*
 * Reads TipoEventoExtraEmpresa rows with Hibernate Criteria queries on the current session. One
 * method lists every row and the other keeps only rows linked to a given TipoEventoExtra. Neither
 * query adds an activo filter or any ordering, so results are not limited by that flag.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoEventoExtraEmpresaDAO")
public class TipoEventoExtraEmpresaHibernateDAO extends GenericHibernateDAO<TipoEventoExtraEmpresa, Integer> implements TipoEventoExtraEmpresaDAO{

	@Autowired
	public TipoEventoExtraEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<TipoEventoExtraEmpresa> obtenerTodos(){
		Criteria c = getSession().createCriteria(getPersistentClass());
		return c.list();
	}

	/**
	 * Hibernate compares the tipoeventoextra association by the argument's identifier, so the
	 * argument should be a persisted TipoEventoExtra whose id is set.
	 */
	@Override
	public List<TipoEventoExtraEmpresa> buscarPorTipoEventoExtra(TipoEventoExtra tipoeventoextra) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("tipoeventoextra", tipoeventoextra));
		return c.list();
	}
}
