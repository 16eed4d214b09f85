/*
 * Reads EsquemaTramo rows of one EsquemaCorrida through Hibernate Criteria queries on the injected
 * factory's session. Each method builds a fresh Criteria and filters by schema. Three of the four
 * also require activo true, and the duplicate check adds a sequence-number match.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaTramoDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO for EsquemaTramo legs of a schema, keyed by numsecuencia order.
 */
@Repository("esquemaTramoDAO")
public class EsquemaTramoHibernateDAO extends
		GenericHibernateDAO<EsquemaTramo, Integer> implements EsquemaTramoDAO {

	@Autowired
	public EsquemaTramoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		// The factory must be set here because every query method calls getSession.
		this.setSessionFactory(factory);
	}

	@Override
	public List<EsquemaTramo> obtenerPorEsquemaCorrida(EsquemaCorrida ec) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("esquemaCorrida", ec));
		c.add(Restrictions.eq("activo", true));

		// No order is added, so rows come back in whatever order the database returns.
		return c.list();
	}
	
	@Override
	public List<EsquemaTramo> obtenerPorEsquemaCorridaOrderNumSec(EsquemaCorrida ec) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("esquemaCorrida", ec));
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("numsecuencia"));
		return c.list();
	}

	@Override
	public List<EsquemaTramo> obtenerAtivosDesativosPorEsquemaCorrida(EsquemaCorrida esquemaCorrida) {

		// Leaves out the activo filter, so inactive legs are listed alongside active ones, still
		// sorted by sequence.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("esquemaCorrida", esquemaCorrida));
		c.addOrder(Order.asc("numsecuencia"));

		return c.list();
	}

	@Override
	public Boolean verificarDuplicidadeEsquemaTramo(EsquemaTramo esquemaTramo) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("esquemaCorrida", esquemaTramo.getEsquemaCorrida()));
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numsecuencia", esquemaTramo.getNumsecuencia()));
		// The ordering does not affect the result, since only emptiness is tested.
		c.addOrder(Order.asc("numsecuencia"));

		// True when any active leg of the same schema holds this sequence number. The leg itself
		// counts if it is already saved and active, while inactive legs never count.
		return !c.list().isEmpty();
	}

}
