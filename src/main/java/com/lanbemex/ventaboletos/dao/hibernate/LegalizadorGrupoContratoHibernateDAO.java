/*
 * Reads the active links between contract groups and their legalizing users. It returns either
 * every link or only the links of one user.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.LegalizadorGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Active links between contract groups and the users who legalize their vouchers.
 */
@Repository("legalizadorGrupoContratoDAO")
public class LegalizadorGrupoContratoHibernateDAO extends GenericHibernateDAO<LegalizadorGrupoContrato, Integer> implements LegalizadorGrupoContratoDAO {

	/**
	 * Spring chooses the SessionFactory bean by the sessionFactory qualifier.
	 */
	@Autowired
	public LegalizadorGrupoContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<LegalizadorGrupoContrato> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		return c.list();
	}

	/**
	 * The active groups this user legalizes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<LegalizadorGrupoContrato> buscarLegalizadorPorUsuarioId(Integer usuarioId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
		// The path usuarioLegalizador.usuarioId compares the associated user's id directly. A user
		// whose links are all inactive, or who has none, gets an empty list.
		c.add(Restrictions.eq("usuarioLegalizador.usuarioId", usuarioId));
		return c.list();
	}
}
