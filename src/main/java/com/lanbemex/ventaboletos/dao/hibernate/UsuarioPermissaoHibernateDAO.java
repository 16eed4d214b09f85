/*
 * Looks up UsuarioPermissaoContrato rows through the session set by the constructor, keeping only
 * active ones. obtenerByUsuario turns a list result into a single value: the first active row for
 * the user, or null when there is none.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioPermissaoDAO;
import com.lanbemex.ventaboletos.entidad.UsuarioPermissaoContrato;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@SuppressWarnings("serial")
@Repository("usuarioPermissaoDAO")
public class UsuarioPermissaoHibernateDAO extends
		GenericHibernateDAO<UsuarioPermissaoContrato, Long> implements
		UsuarioPermissaoDAO {

	@Autowired
	public UsuarioPermissaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<UsuarioPermissaoContrato> obtenerTodos() {

		Criteria c = this.getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", true));

		return c.list();
	}

	@Override
	public UsuarioPermissaoContrato obtenerByUsuario(Integer usuarioId) {

		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("usuarioId", usuarioId));
		c.add(Restrictions.eq("activo", true));

		// castList, inherited from the base class, gives the raw Criteria list a typed view.
		List<UsuarioPermissaoContrato> ret = castList(
				UsuarioPermissaoContrato.class, c.list());

		// An empty result maps to null instead of an exception. When several active rows exist,
		// the first one in database order wins, since no ordering is set.
		if (ret.isEmpty()) {
			return null;
		} else {
			return ret.get(0);
		}		
	}
}
