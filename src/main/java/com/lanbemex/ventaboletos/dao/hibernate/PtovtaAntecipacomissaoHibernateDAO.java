/*
 * Lists the active PtovtaAntecipacomissao rows of one point of sale with a single Criteria query
 * on the current session. The point of sale is filtered by its numeric id, so the caller need not
 * load the entity.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaAntecipacomissaoDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the commission advances of points of sale; buscar gives the active ones of one point of sale.
 */
@Repository("ptovtaAntecipacomissaoDAO")
public class PtovtaAntecipacomissaoHibernateDAO extends GenericHibernateDAO<PtovtaAntecipacomissao, Integer> implements PtovtaAntecipacomissaoDAO {

	/**
	 * The bean named sessionFactory is injected and passed to the inherited setter before any
	 * query runs.
	 */
	@Autowired
	public PtovtaAntecipacomissaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaAntecipacomissao> buscar(int idPuntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The path puntoventaId.puntoventaId reads the id property of the association that is
		// itself named puntoventaId. Because the argument is a primitive int, it can never be
		// null, and every call filters; zero matches only a point of sale whose id is 0.
		c.add(Restrictions.eq("puntoventaId.puntoventaId", idPuntoVenta));
		return c.list();
	}
}
