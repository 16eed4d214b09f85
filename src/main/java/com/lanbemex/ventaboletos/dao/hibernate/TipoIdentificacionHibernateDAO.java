/*
 * Looks up TipoIdentificacion rows with Hibernate Criteria, always limited to rows where activo is
 * true. One method finds the single active row with a given description and the other lists all
 * active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoIdentificacionDAO;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoIdentificacionDAO")
public class TipoIdentificacionHibernateDAO extends GenericHibernateDAO<TipoIdentificacion, Integer> implements TipoIdentificacionDAO{

	@Autowired
	public TipoIdentificacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * uniqueResult returns null when no active row has this desctipo and throws Hibernate's
	 * NonUniqueResultException when two or more do, so descriptions must be unique among active
	 * rows.
	 */
	@Override
	public TipoIdentificacion buscarPorNome(String descTipoDoc) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("desctipo", descTipoDoc ));
		c.add(Restrictions.eq("activo", Boolean.TRUE ));
		return (TipoIdentificacion) c.uniqueResult();
	}

	@Override
	public List<TipoIdentificacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	

}
