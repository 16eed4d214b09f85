/*
 * Reads UsuarioPerfil links through the Hibernate session set by the constructor. Both queries
 * return only rows with activo true, either all of them or those belonging to one Usuario.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioPerfilDAO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioPerfilDAO")
public class UsuarioPerfilHibernateDAO extends
		GenericHibernateDAO<UsuarioPerfil, Integer> implements
		UsuarioPerfilDAO {
	@Autowired
	public UsuarioPerfilHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<UsuarioPerfil> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
	@Override
	public List<UsuarioPerfil> obtenerPorUsuario(Usuario usuario) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Compares by the associated Usuario entity, so the argument must carry its identifier.
		c.add(Restrictions.eq("usuario", usuario));
		return c.list();
	}
	
}
