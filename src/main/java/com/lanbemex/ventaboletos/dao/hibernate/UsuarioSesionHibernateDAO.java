/*
 * Manages UsuarioSesion rows through the session set by the constructor. Two read methods return
 * active sessions, either all of them or those of one user via the inherited findByCriteria.
 * liberarUsuario runs a bulk HQL update that clears indFirmado on every session row of a user,
 * active or not, and logs how many rows changed.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioSesionDAO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioSesion;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioSesionDAO")
public class UsuarioSesionHibernateDAO extends
		GenericHibernateDAO<UsuarioSesion, Integer> implements
		UsuarioSesionDAO {
	private static final Logger log = Logger.getLogger(UsuarioSesionHibernateDAO.class);

	@Autowired
	public UsuarioSesionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<UsuarioSesion> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
	
	@Override
	public List<UsuarioSesion> buscar(Usuario usuario) {
		// findByCriteria combines both restrictions with AND: active rows belonging to this user.
		return this.findByCriteria(
				Restrictions.eq("usuario", usuario),
				Restrictions.eq("activo", true));
	}
	
	@Override
	public void liberarUsuario(Usuario usuario) {
		// A bulk HQL update goes straight to the database and bypasses UsuarioSesion objects
		// already loaded in the session, which keep their old indFirmado until refreshed. It has
		// no activo condition.
		Query query = this
				.getSession()
				.createQuery(
						"UPDATE UsuarioSesion set indFirmado = false where usuario =:usuario");
		query.setParameter("usuario", usuario);
		// executeUpdate returns the number of rows changed. It is 0 when the user has no session
		// rows.
		int i = query.executeUpdate();
		log.info("qtdLiberada="+i );
	}
}
