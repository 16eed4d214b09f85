/*
 * Lists AsistenciaDeViajeEmpresa records and checks whether a company already has one. Both
 * queries come from the inherited makeCriteria and both keep only active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AsistenciaDeViajeEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("asistenciaDeViajeEmpresaDAO")
public class AsistenciaDeViajeEmpresaHibernateDAO extends GenericHibernateDAO<AsistenciaDeViajeEmpresa, Integer> implements AsistenciaDeViajeEmpresaDAO {

	@Autowired
	public AsistenciaDeViajeEmpresaHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<AsistenciaDeViajeEmpresa> obtenerTodos() {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Returns true when at least one active row references the given Empresa. Inactive rows are
	 * ignored, so a company whose only record was deactivated gives false.
	 */
	@Override
	public boolean existe(Empresa empresa) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("empresa", empresa));
		return !c.list().isEmpty();
	}

}
