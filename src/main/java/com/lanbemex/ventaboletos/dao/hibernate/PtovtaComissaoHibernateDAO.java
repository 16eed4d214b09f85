/*
 * Queries PtovtaComissao rows, the commission settings that tie a point of sale to a company, with
 * Criteria queries that keep only rows whose activo property is true. obtenerTodos lists all of
 * them. The point of sale is filtered either by its numeric id through buscar or by the entity
 * through buscarByPuntaVenta. buscarPuntaVentaEmpresa returns the one setting for a point of sale
 * and company pair.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaComissaoDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the commission settings of a point of sale per company; every query ignores inactive
 * rows.
 */
@Repository("ptovtaComissaoDAO")
public class PtovtaComissaoHibernateDAO extends GenericHibernateDAO<PtovtaComissao, Integer> implements PtovtaComissaoDAO {

	/**
	 * Spring injects the bean named sessionFactory, and the inherited setter stores it at
	 * construction.
	 */
	@Autowired
	public PtovtaComissaoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaComissao> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaComissao> buscar(int idPuntoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Filters on the id inside the puntoventaId association. The primitive int means every
		// call applies the filter, and a point of sale with no active rows gives an empty list.
		c.add(Restrictions.eq("puntoventaId.puntoventaId", idPuntoVenta));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaComissao> buscarByPuntaVenta(PuntoVenta pontoVenta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Same result as buscar for a loaded point of sale, here compared as an association by its
		// identifier.
		c.add(Restrictions.eq("puntoventaId", pontoVenta));
		return c.list();
	}

	@Override
	public PtovtaComissao buscarPuntaVentaEmpresa(Integer idPuntoVenta, Integer idEmpresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("puntoventaId.puntoventaId", idPuntoVenta));
		c.add(Restrictions.eq("empresaId.empresaId", idEmpresa));
		// Without a row limit, uniqueResult returns null when no active row matches. It throws
		// Hibernate's NonUniqueResultException when two or more active rows share the point of
		// sale and company. For example, two active settings for company 3 at point of sale 7 make
		// this call fail instead of picking one.
		return (PtovtaComissao) c.uniqueResult();
	}
}
