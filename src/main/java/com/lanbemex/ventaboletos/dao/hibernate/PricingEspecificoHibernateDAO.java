/*
 * Hibernate repository for PricingEspecifico rows that lists active rows, finds them by
 * nombPricing, and runs a filtered search. The search builds HQL text step by step, adding an IN
 * clause for each non-empty list and a day-level bound for each non-null date, then binds only the
 * date parameters it added.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingEspecificoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("pricingEspecificoDAO")
public class PricingEspecificoHibernateDAO extends
		GenericHibernateDAO<PricingEspecifico, Long> implements
		PricingEspecificoDAO {

	@Autowired
	public PricingEspecificoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	public List<PricingEspecifico> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
	/**
	 * Uses only the name from the given entity, so it matches every active row with that name, the
	 * same as the String overload.
	 */
	@SuppressWarnings("unchecked")
	public List<PricingEspecifico> buscarPorNome(PricingEspecifico pricingEspecifico) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombPricing", pricingEspecifico.getNombPricing()));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PricingEspecifico> buscarPorNome(String nome) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("nombPricing", nome));
		return c.list();
	}

	/**
	 * Every list must be non-null. An empty list adds no filter, and either date may be null to
	 * skip its bound. DISTINCT keeps each PricingEspecifico once in the result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PricingEspecifico> buscar(List<Empresa> empresas,
			List<ClaseServicio> tipoClasses, List<Parada> origens,
			List<Parada> destinos, Date vigenciaInicial, Date vigenciaFinal) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("SELECT DISTINCT pe ");
		hql.append("FROM PricingEspecifico pe ");
		hql.append(" WHERE pe.activo = 1 ");
		
		if (!empresas.isEmpty()) {
			// Each id is written into the text followed by a comma. With ids 3 and 7 the clause
			// reads "IN (3,7," and deleteCharAt drops the last comma to give "IN (3,7)". Without
			// the non-empty check, an empty list would lose the opening parenthesis instead.
			hql.append(" AND pe.marca.empresa.empresaId IN (");
			for (Empresa e : empresas) {
				hql.append(e.getEmpresaId()+",");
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
		
		if (!destinos.isEmpty()) {
			hql.append(" AND pe.parada1.paradaId IN (");
			for (Parada o : destinos) {
				hql.append(o.getParadaId() + ",");
			}
			hql.deleteCharAt(hql.length() - 1);
			hql.append(")");
		}
		
		if (vigenciaInicial != null) {
			// The start date is compared by year, month and day combined into one number with >=,
			// so time of day is ignored.
			hql.append(" AND (YEAR(pe.fechorinicio) * 10000 + MONTH(pe.fechorinicio) * 100 + DAY(pe.fechorinicio)) ");
			// month*100+day is at most 1231, which is below 10000, so the year always outweighs
			// month and day and the numbers order like the calendar. For example, month 3 and day
			// 9 add 309.
			hql.append(" >= (YEAR(:vigenciaInicial) * 10000 + MONTH(:vigenciaInicial) * 100 + DAY(:vigenciaInicial)) ");
		}
		
		if (vigenciaFinal != null) {
			// The end date uses the same combined comparison with <=.
			hql.append(" AND (YEAR(pe.fechorfin) * 10000 + MONTH(pe.fechorfin) * 100 + DAY(pe.fechorfin)) ");
			hql.append(" <= (YEAR(:vigenciaFinal) * 10000 + MONTH(:vigenciaFinal) * 100 + DAY(:vigenciaFinal)) ");
		}
		
		Query query = getSession().createQuery(hql.toString());
		
		// Parameters are bound under the same null checks that added them to the text, since
		// binding a name that is absent from the query fails.
		if (vigenciaInicial != null) {
			query.setDate("vigenciaInicial", vigenciaInicial);
		}
		
		if (vigenciaFinal != null) {
			query.setDate("vigenciaFinal", vigenciaFinal);
			
		}
		
		
		
		return query.list();
	}
	
}
