/*
 * Looks up rows that link an external agent (comisionistaExterno) to a cancellation reason under
 * an equivalence code. Every query keeps only rows whose activo property is true. One query
 * matches an agent and reason pair. The other matches any active row carrying a given equivalence
 * code.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MotivocancelacionEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered as the motivocancelacionEquivalenciaDAO bean, it gets its session factory only
 * through the constructor.
 */
@Repository("motivocancelacionEquivalenciaDAO")
public class MotivocancelacionEquivalenciaHibernateDAO extends GenericHibernateDAO<MotivocancelacionEquivalencia, Integer> implements
		MotivocancelacionEquivalenciaDAO {

	@Autowired
	public MotivocancelacionEquivalenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<MotivocancelacionEquivalencia> buscar(ComisionistaExterno comisionista, MotivoCancelacion motivoCancelacion) {
		// Active equivalences of the external agent and cancellation reason pair.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The associations are compared by the identifiers of the passed entities, so the agent
		// and the reason must be persisted objects that carry ids.
		c.add(Restrictions.eq("comisionistaExterno", comisionista));
		c.add(Restrictions.eq("motivoCancelacion", motivoCancelacion));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<MotivocancelacionEquivalencia> buscarEquivalencia(MotivocancelacionEquivalencia motivoCancelacionEquivalencia) {
		// Active rows that already use the same equivalence code.
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only the code counts, not the agent or the reason, so a row of another pair with the
		// same code is returned, as is the edited row itself when it is active. A null argument
		// throws NullPointerException on getEquivalenciaId.
		c.add(Restrictions.eq("equivalenciaId", motivoCancelacionEquivalencia.getEquivalenciaId()));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
