/*
 * Reads SegVKM rows, which hold values by series and km, keyed by Integer. Besides listing active
 * rows by series and km, it finds a company's series through SeguradoraEmpresa. Separately, it
 * finds the value of the km bracket that covers a distance within a series.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SegVKMDAO;
import com.lanbemex.ventaboletos.entidad.SegVKM;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("segVKMDAO")
public class SegVKMHibernateDAO extends GenericHibernateDAO<SegVKM, Integer> implements SegVKMDAO {

	@Autowired
	public SegVKMHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Returns the active rows grouped by series and, within each series, ascending by km.
	 */
	@Override
	public List<SegVKM> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("serie"));
		c.addOrder(Order.asc("km"));
		return c.list();
	}

	/**
	 * Active rows of the series, by km.
	 */
	@Override
	public List<SegVKM> buscar(String serie) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("serie", serie));
		c.addOrder(Order.asc("km"));
		return c.list();
	}

	/**
	 * The series of the company's insurer (SeguradoraEmpresa); null when it has none.
	 */
	@Override
	public String seriePorEmpresa(Integer idEmpresa) {
		// When the company has several active insurer rows, the ordering and the one-row cap make
		// the lowest seguradoraEmpresaId win. The cap also keeps uniqueResult from throwing on
		// several rows.
		Query query = getSession().createQuery("select se.serie from SeguradoraEmpresa se where se.activo = :activo and se.empresa.empresaId = :empresaId order by se.seguradoraEmpresaId");
		query.setParameter("activo", Boolean.TRUE);
		query.setParameter("empresaId", idEmpresa);
		query.setMaxResults(1);
		return (String) query.uniqueResult();
	}

	/**
	 * The value of the first km bracket of the series (and granting body, when given) that covers
	 * the distance: the smallest KM not below it. Null when no bracket covers it.
	 */
	@Override
	public BigDecimal buscarSeguroPorKm(Long kilometragem, String serie, Integer idOrgao) {
		// Example: with brackets at 100, 200 and 300 km and a distance of 150, the km filter
		// leaves 200 and 300. Ordering by km and taking one row then picks 200.
		StringBuilder hql = new StringBuilder("select s.valor from SegVKM s where s.activo = :activo and s.serie = :serie and s.km >= :km");
		if (idOrgao != null) {
			hql.append(" and s.orgaoConcedente.orgaoConcedenteId = :orgaoId");
		}
		hql.append(" order by s.km");
		Query query = getSession().createQuery(hql.toString());
		query.setParameter("activo", Boolean.TRUE);
		query.setParameter("serie", serie);
		// A null distance is queried as zero, so it picks the lowest active bracket of the series.
		query.setParameter("km", kilometragem == null ? BigDecimal.ZERO : BigDecimal.valueOf(kilometragem));
		if (idOrgao != null) {
			query.setParameter("orgaoId", idOrgao);
		}
		query.setMaxResults(1);
		return (BigDecimal) query.uniqueResult();
	}
}
