/*
 * Looks up ParadaEquivalencia rows, the equivalence codes linked to a stop and an external
 * commission agent, with Criteria queries kept to rows whose activo property is true. buscar
 * combines whichever of its three filters are non-null with AND. buscarEquivalencia checks one
 * code across all stops and agents.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParadaEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean paradaEquivalenciaDAO, wired to the sessionFactory bean in the
 * constructor.
 */
@Repository("paradaEquivalenciaDAO")
public class ParadaEquivalenciaHibernateDAO extends GenericHibernateDAO<ParadaEquivalencia, Integer> implements
		ParadaEquivalenciaDAO {

	@Autowired
	public ParadaEquivalenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ParadaEquivalencia> buscar(Parada parada, ComisionistaExterno comisionista, String nombre) {
		// Active equivalences; each argument given narrows the search, a null one adds no filter.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// A null argument is skipped rather than compared, because an SQL equality with null never
		// holds and would empty the result.
		if (parada != null) {
			c.add(Restrictions.eq("parada", parada));
		}
		if (comisionista != null) {
			c.add(Restrictions.eq("comisionistaExterno", comisionista));
		}
		if (nombre != null) {
			// The nombre argument is compared with equivalenciaId, the equivalence code. For
			// example, buscar(null, null, code) returns every active row with that code.
			c.add(Restrictions.eq("equivalenciaId", nombre));
		}
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<ParadaEquivalencia> buscarEquivalencia(String equivalencia) {
		// Active rows that already use the equivalence code.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// No stop or agent filter is applied here, so an empty list means no active row anywhere
		// uses the code.
		c.add(Restrictions.eq("equivalenciaId", equivalencia));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
