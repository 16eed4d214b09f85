/*
 * Exposes TipoEventoExtraPtoVta rows as the Spring bean tipoEventoExtraPtovtaDAO. On top of the
 * inherited GenericHibernateDAO operations it adds one listing, which returns every row through a
 * Hibernate Criteria query with no activo check and no ordering.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraPtovtaDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraPtoVta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoEventoExtraPtovtaDAO")
public class TipoEventoExtraPtovtaHibernateDAO extends GenericHibernateDAO<TipoEventoExtraPtoVta, Integer> implements TipoEventoExtraPtovtaDAO{

	@Autowired
	public TipoEventoExtraPtovtaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<TipoEventoExtraPtoVta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		return c.list();
	}
}
