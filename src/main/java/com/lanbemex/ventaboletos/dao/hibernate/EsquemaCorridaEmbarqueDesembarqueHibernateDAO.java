/*
 * Returns the active EsquemaCorridaEmbarqueDesembarque rows belonging to one EsquemaCorrida, using
 * a Hibernate Criteria query on the session of the inherited base DAO, which the constructor
 * configures from the injected session factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaEmbarqueDesembarqueDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("esquemaCorridaEmbarqueDesembarqueHibernateDAO")
public class EsquemaCorridaEmbarqueDesembarqueHibernateDAO extends GenericHibernateDAO<EsquemaCorridaEmbarqueDesembarque, Integer>
		implements EsquemaCorridaEmbarqueDesembarqueDAO {
	
	@Autowired
	public EsquemaCorridaEmbarqueDesembarqueHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EsquemaCorridaEmbarqueDesembarque> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Compares the association directly, so Hibernate matches on the given EsquemaCorrida's
		// identifier; the list is empty when no active rows belong to it.
		c.add(Restrictions.eq("esquemaCorrida", esquemaCorrida));
		return c.list();
	}
}
