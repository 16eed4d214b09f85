/*
 * Finds the active AutorizacionPerfil links between one Autorizacion and one Perfil through
 * Hibernate Criteria.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AutorizacionPerfilDAO;
import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("autorizacionPerfilDAO")
public class AutorizacionPerfilHibernateDAO extends GenericHibernateDAO<AutorizacionPerfil, Integer> implements AutorizacionPerfilDAO{

	@Autowired	

	public AutorizacionPerfilHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * All three conditions must hold: the link is active, and both associations equal the given
	 * entities, compared by identifier. An empty list means no active link exists for the pair.
	 * More than one row can come back, since nothing here enforces a single link.
	 */
	@Override
	public List<AutorizacionPerfil> buscar(Autorizacion autorizacion, Perfil perfil) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("autorizacion", autorizacion));
		c.add(Restrictions.eq("perfil", perfil));
		return c.list();
	}

}
