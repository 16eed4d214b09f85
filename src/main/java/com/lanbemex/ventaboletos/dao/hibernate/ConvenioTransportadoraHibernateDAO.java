/*
 * Looks up active ConvenioTransportadora agreements through Hibernate Criteria on the
 * Spring-injected session factory. It can return all of them, the one tied to a transportadora id,
 * or whether an equal agreement already exists. Each query filters on activo being true, so
 * inactive rows are never returned or counted, and a caller may store an agreement equal to an
 * inactive one.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConvenioTransportadoraDAO;
import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("convenioTransportadoraDAO")
public class ConvenioTransportadoraHibernateDAO extends
		GenericHibernateDAO<ConvenioTransportadora, Long> implements ConvenioTransportadoraDAO {

	@Autowired
	public ConvenioTransportadoraHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}

	@Override
	public List<ConvenioTransportadora> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return this.castList(ConvenioTransportadora.class,c.list());
	}
	
	@Override
	public ConvenioTransportadora buscarPelaTransportadoraId(Long transportadoraId) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		// Filters through the associated transportadora's id property, and uniqueResult returns
		// null when no active row matches.
		c.add(Restrictions.eq("transportadora.transportadoraId", transportadoraId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return (ConvenioTransportadora) c.uniqueResult();
	}
	
	@Override
	public boolean existe(ConvenioTransportadora convenio) {
		// Two agreements count as equal when transportadora, numConvenio, dataInicial and
		// dataFinal all match and the stored row is active. A differing date on either end makes
		// existe return false, and the argument must not be null because all four getters are
		// called on it.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("transportadora", convenio.getTransportadora()));
		c.add(Restrictions.eq("numConvenio", convenio.getNumConvenio()));
		c.add(Restrictions.eq("dataInicial", convenio.getDataInicial()));
		c.add(Restrictions.eq("dataFinal", convenio.getDataFinal()));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.uniqueResult() != null;
	}
	
}
