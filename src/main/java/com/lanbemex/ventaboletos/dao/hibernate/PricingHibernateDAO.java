/*
 * Spring repository for Pricing records that runs Hibernate queries against the session factory
 * injected by the constructor. Simple lookups use Criteria restrictions, and each of them adds a
 * filter on the active flag. The filtered search builds HQL text and binds the matching
 * parameters. The expiry lookup runs native SQL and returns plain pricing ids rather than
 * entities.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PricingDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.IntegerType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "pricingDAO")
public class PricingHibernateDAO extends GenericHibernateDAO<Pricing, Integer> implements PricingDAO {

	@Autowired
	public PricingHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<Pricing> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only rows whose activo equals Pricing.ATIVO are returned, so inactive records are hidden
		// from every caller of this list.
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		
		return c.list();
	}
	@Override
	public List<Pricing> buscar(String nombPricing, Empresa empresa,
			Short cantboleto, Integer cantdiasanticipacion,
			BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The name, company, ticket count and advance-days restrictions are always added, even
		// when an argument is null; the two discount restrictions below are added only when their
		// value is non-null.
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("nombPricing", nombPricing));
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("cantboleto", cantboleto));
		c.add(Restrictions.eq("cantdiasanticipacion", cantdiasanticipacion));
		if(descuentoporcentaje != null)
			c.add(Restrictions.eq("descuentoporcentaje", descuentoporcentaje));
		if(descuentoporcredondo != null)
			c.add(Restrictions.eq("descuentoporcredondo", descuentoporcredondo));
		return c.list();
	}

	@Override
	public List<Pricing> buscarPorNombre(String nombPricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Pricing.ATIVO));
		c.add(Restrictions.eq("nombPricing", nombPricing));
		return c.list();
	}

	@Override
	public List<Pricing> buscar(Integer pricingId, String nomepricing, Integer empresaId, Date dataViagemInicio,
			Date dataViagemFim, Integer origemId, Integer destinoId) {
		StringBuilder sQuery = new StringBuilder("");
		// DISTINCT is needed because the two left joins return one row per vigencia and mercado
		// pair; for example, a pricing with 2 vigencias and 3 mercados would otherwise come back 6
		// times.
		sQuery.append("SELECT DISTINCT p FROM Pricing p ");
		sQuery.append("LEFT JOIN p.pricingVigenciaList pv ");
		sQuery.append("LEFT JOIN p.pricingMercadoList pm ");
		// The active filter is written into the HQL text, so every later clause is appended with a
		// leading AND.
		sQuery.append("WHERE p.activo = 1 ");
		
		if(pricingId != null) {
			sQuery.append("AND p.pricingId = :pricingId ");
		}
		
		if(StringUtils.isNotBlank(nomepricing)) {
			// The name is bound exactly as given, so LIKE matches partially only if the caller
			// includes % wildcards.
			sQuery.append("AND p.nombPricing like :nomepricing ");
		}
		
		if(empresaId != null) {
			sQuery.append("AND p.empresa.empresaId = :empresaId ");
		}
		
		if(dataViagemInicio != null) {
			// Date and stop filters apply to the joined rows, so a pricing matches when any one of
			// its vigencias or mercados meets the condition.
			sQuery.append("AND pv.fecinicioviaje >= :dataViagemInicio ");
		}
		
		if(dataViagemFim != null) {
			sQuery.append("AND pv.fecfinviaje <= :dataViagemFim ");
		}
		
		if(origemId != null) {
			sQuery.append("AND pm.origen.paradaId = :origemId ");
		}
				
		if(destinoId != null) {
			sQuery.append("AND pm.destino.paradaId = :destinoId ");
		}

		Query qr = getSession().createQuery(sQuery.toString());
		
		// Each parameter is bound under the same condition that appended its clause; if a
		// condition here and above ever differ, Hibernate fails on a missing or unknown named
		// parameter.
		if(pricingId != null) {
			qr.setParameter("pricingId", pricingId);
		}
		
		if(StringUtils.isNotBlank(nomepricing)) {
			qr.setParameter("nomepricing", nomepricing);
		}
		
		if(empresaId != null) {
			qr.setParameter("empresaId", empresaId);
		}
		
		if(dataViagemInicio != null) {
			qr.setParameter("dataViagemInicio", dataViagemInicio);
		}
		
		if(dataViagemFim != null) {
			qr.setParameter("dataViagemFim", dataViagemFim);
		}
		
		if(origemId != null) {
			qr.setParameter("origemId", origemId);
		}
		
		if(destinoId != null) {
			qr.setParameter("destinoId", destinoId);
		}
		
		return qr.list();
	}
	
	@Override
	public List<Integer> buscar(Integer diasFimViagem) {
		
		// Null or zero returns null, not an empty list, so callers must check for null.
		if(diasFimViagem==null || diasFimViagem==0) {
			return null;
		}
		
		StringBuilder sQuery = new StringBuilder();
		// Keeps pricings whose latest active travel end date is at least diasFimViagem days before
		// today; with 30, a latest end 40 days ago passes and one 10 days ago does not.
		sQuery.append("SELECT p.pricing_id ")
		      .append("FROM pricing p ")
		      .append("JOIN pricing_vigencia pv ON p.pricing_id = pv.pricing_id and pv.activo = 1 ")
		      .append("WHERE p.activo = 1 ")
		      .append("HAVING to_date(:dataAtual,'dd/mm/yyyy') - max(pv.fecfinviaje) >= :diasFimViagem ")
		      .append("GROUP BY p.pricing_id ");
		// addScalar makes the pricing_id column come back as Integer rather than a
		// database-specific numeric type.
		Query qr = getSession().createSQLQuery(sQuery.toString()).addScalar("pricing_id", IntegerType.INSTANCE);
		// The current date is sent as a dd/MM/yyyy string so the to_date mask can parse it, which
		// also drops the time of day.
		qr.setParameter("dataAtual", DateUtil.getStringDate(new Date(), "dd/MM/yyyy"));
		qr.setParameter("diasFimViagem", diasFimViagem);
		
		return qr.list();
    }
}
