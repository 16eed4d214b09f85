/*
 * Repository for the links between corporate users and their contracts, keyed by Long ids. Both
 * lookups skip inactive links. One returns every active link of a user, the other the first active
 * link of a contract.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioContratoDAO;
import com.lanbemex.ventaboletos.entidad.UsuarioContratoCorporativo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the links between corporate users and their contracts; every query ignores inactive rows.
 */
@Repository("usuarioContratoDAO")
public class UsuarioContratoHibernateDAO extends GenericHibernateDAO<UsuarioContratoCorporativo, Long> implements UsuarioContratoDAO {

	@Autowired
	public UsuarioContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioContratoCorporativo> obtenerByUsuario(Integer idUsuario) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// usuarioCorporativoId is compared as a plain value, an Integer id, not an entity
		// association.
		c.add(Restrictions.eq("usuarioCorporativoId", idUsuario));
		return c.list();
	}

	/**
	 * The first active link of the contract, or null when it has none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public UsuarioContratoCorporativo obtenerByContrato(Long idContrato) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("contratoCorporativoId", idContrato));
		List<UsuarioContratoCorporativo> ret = c.list();
		// With no sort set, the first of several links is whichever row the database returns
		// first. An empty result gives null rather than an exception.
		return ret.isEmpty() ? null : ret.get(0);
	}
}
