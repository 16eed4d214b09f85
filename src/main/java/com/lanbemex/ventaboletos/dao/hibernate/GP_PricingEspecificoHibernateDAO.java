/*
 * Reads GP_PricingEspecifico records through a Hibernate session. The session factory comes in
 * through the constructor. Three Criteria lookups return only rows with activo true: one returns
 * all active rows and two match nombPricing exactly. buscar builds an HQL string step by step.
 * Each non-empty id list adds an IN clause on an association, and each non-null date adds a
 * calendar-day bound. The dates are bound as named parameters after the query is created, under
 * the same checks that wrote them.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingEspecificoDAO")
public class GP_PricingEspecificoHibernateDAO extends
		GenericHibernateDAO<GP_PricingEspecifico, Long> implements
		GP_PricingEspecificoDAO {

	/**
	 * Spring supplies the factory qualified "sessionFactory", and it is set here so that
	 * getSession in the query methods has a factory to open sessions from.
	 */
	@Autowired
	public GP_PricingEspecificoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_PricingEspecifico> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<GP_PricingEspecifico> buscarPorNome(
			GP_PricingEspecifico pricingEspecifico) {
		// Only nombPricing is read from the argument, so any other fields set on it have no effect
		// on the result.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nombPricing",
				pricingEspecifico.getNombPricing()));
		return c.list();
	}

	@Override
	public List<GP_PricingEspecifico> buscarPorNome(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nombPricing", nome));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingEspecifico> buscar(List<Empresa> empresas,
			List<ClaseServicio> tipoClasses, List<Parada> origens,
			List<Parada> destinos, Date vigenciaInicial, Date vigenciaFinal) {

		// The base query already holds WHERE with the activo condition, so each optional filter
		// below can start with AND.
		StringBuilder hql = new StringBuilder();

		hql.append("SELECT DISTINCT pe ");
		hql.append("FROM GP_PricingEspecifico pe ");
		hql.append(" WHERE pe.activo = 1 ");

		// Each id is written followed by a comma, and deleteCharAt drops the last comma. For
		// empresas with ids 3 and 7, the clause becomes "IN (3,7)". An empty list adds no
		// restriction on that field.
		if (!empresas.isEmpty()) {
			hql.append(" AND pe.marca.empresa.empresaId IN (");
			for (Empresa e : empresas) {
				hql.append(e.getEmpresaId() + ",");
			}
			hql.deleteCharAt(hql.length() - 1);
			hql.append(")");
		}

		if (!tipoClasses.isEmpty()) {
			hql.append(" AND pe.claseServicio.claseservicioId IN (");
			for (ClaseServicio c : tipoClasses) {
				hql.append(c.getClaseservicioId() + ",");
			}
			hql.deleteCharAt(hql.length() - 1);
			hql.append(")");
		}

		if (!origens.isEmpty()) {
			hql.append(" AND pe.parada.paradaId IN (");
			for (Parada o : origens) {
				hql.append(o.getParadaId() + ",");
			}
			hql.deleteCharAt(hql.length() - 1);
			hql.append(")");
		}

		// Destinations are matched on the parada1 association, while origins use parada.
		if (!destinos.isEmpty()) {
			hql.append(" AND pe.parada1.paradaId IN (");
			for (Parada o : destinos) {
				hql.append(o.getParadaId() + ",");
			}
			hql.deleteCharAt(hql.length() - 1);
			hql.append(")");
		}

		// The date check compares year, then month, then day, so only the calendar day counts.
		// With a start filter of 15 Mar 2024, a record starting 1 Apr 2024 passes.
		if (vigenciaInicial != null) {
			hql.append(" AND (YEAR(pe.fechorinicio) > YEAR(:vigenciaInicial) ");
			hql.append(" OR (YEAR(pe.fechorinicio) = YEAR(:vigenciaInicial) AND (MONTH(pe.fechorinicio) > MONTH(:vigenciaInicial) ");
			hql.append(" OR (MONTH(pe.fechorinicio) = MONTH(:vigenciaInicial) AND DAY(pe.fechorinicio) >= DAY(:vigenciaInicial))))) ");
		}

		// This mirrors the start bound: fechorfin must fall on or before the calendar day of
		// vigenciaFinal. With vigenciaFinal on day 15 of a month, a record ending on the 15th at
		// any hour passes, and one ending on the 16th fails.
		if (vigenciaFinal != null) {
			hql.append(" AND (YEAR(pe.fechorfin) < YEAR(:vigenciaFinal) ");
			hql.append(" OR (YEAR(pe.fechorfin) = YEAR(:vigenciaFinal) AND (MONTH(pe.fechorfin) < MONTH(:vigenciaFinal) ");
			hql.append(" OR (MONTH(pe.fechorfin) = MONTH(:vigenciaFinal) AND DAY(pe.fechorfin) <= DAY(:vigenciaFinal))))) ");
		}

		Query query = getSession().createQuery(hql.toString());

		// Each parameter is bound only when its clause was appended, because Hibernate rejects a
		// named parameter that the HQL does not contain. setDate passes only the date part.
		if (vigenciaInicial != null)
			query.setDate("vigenciaInicial", vigenciaInicial);

		if (vigenciaFinal != null)
			query.setDate("vigenciaFinal", vigenciaFinal);

		return query.list();
	}
}
