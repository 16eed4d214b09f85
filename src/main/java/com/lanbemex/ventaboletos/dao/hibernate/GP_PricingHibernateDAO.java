/*
 * Queries GP_Pricing entities and builds a price review report from tariff tables. Criteria
 * lookups return active pricings: all of them, by name, or by a set of exact field values.
 * buscarPricingRevisaoValoresVO writes native SQL over the tariff, tramo, stop, class, brand and
 * route tables. It appends an optional date-overlap block and optional IN filters, then binds
 * parameters under the same conditions. Aliased scalar columns are mapped onto
 * GP_PricingRevisaoValoresVO beans.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingRevisaoValoresVO;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("gp_pricingDAO")
public class GP_PricingHibernateDAO extends GenericHibernateDAO<GP_Pricing, Integer> implements GP_PricingDAO {

	/**
	 * The qualified factory is stored through the inherited setter, so getSession works in every
	 * method.
	 */
	@Autowired
	public GP_PricingHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<GP_Pricing> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		return c.list();
	}

	/**
	 * Name, empresa, cantboleto and cantdiasanticipacion are always compared for equality. The two
	 * discount values are compared only when non-null, so a null discount accepts any stored
	 * value.
	 */
	@Override
	public List<GP_Pricing> buscar(String nombPricing, Empresa empresa, Short cantboleto,
			Integer cantdiasanticipacion, BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("nombPricing", nombPricing));
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("cantboleto", cantboleto));
		c.add(Restrictions.eq("cantdiasanticipacion", cantdiasanticipacion));
		if (descuentoporcentaje != null) {
			c.add(Restrictions.eq("descuentoporcentaje", descuentoporcentaje));
		}
		if (descuentoporcredondo != null) {
			c.add(Restrictions.eq("descuentoporcredondo", descuentoporcredondo));
		}
		return c.list();
	}

	@Override
	public List<GP_Pricing> buscarPorNombre(String nombPricing) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", GP_Pricing.ATIVO));
		c.add(Restrictions.eq("nombPricing", nombPricing));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingRevisaoValoresVO> buscarPricingRevisaoValoresVO(List<Integer> classeServicioIds,
			List<Integer> marcaIds, List<Integer> rutaIds, List<Integer> tramoIds,
			List<GP_PricingVigencia> lsPricingVigencia) {
		// Only rows that are active in the tariff, tariff validity and tramo tables are kept. The
		// optional filters below are all added with AND.
		StringBuilder sql = new StringBuilder();

		sql.append("\tSELECT distinct  ");
		sql.append(" \t  porigen.descparada \"origem\",                                                               ");
		sql.append("     pdestino.descparada \"destino\",                                                             ");
		sql.append("     cs.descclase \"classeServico\",                                                              ");
		// Each component is coalesced to 0 so a missing one does not null the total. For example,
		// precio 100, taxa 5, pedagio null, seguro 2 and outros null give precioAtual 107.
		sql.append("     coalesce(t.precio,0) + coalesce(t.importetaxaembarque,0) + coalesce(t.importepedagio,0)  ");
		sql.append("     + coalesce(t.importeseguro,0) + coalesce(t.importeoutros,0) \"precioAtual\",                 ");
		sql.append("     coalesce(t.precio,0) \"tarifaAtual\",                                                        ");
		sql.append("     coalesce(t.importetaxaembarque,0) \"taxaEmbarque\",                                          ");
		sql.append("     coalesce(t.importepedagio,0) \"pedagio\",                                                     ");
		sql.append("     coalesce(t.importeseguro,0) \"seguro\",                                                     ");
		sql.append("     coalesce(t.importeoutros,0) \"outros\"                                                     ");
		sql.append(" FROM tarifa t                                                                                ");
		sql.append(" join tramo tr on tr.tramo_id = t.tramo_id                                                    ");
		sql.append(" join parada pOrigen on porigen.parada_id = tr.origen_id                                      ");
		sql.append(" join parada pDestino on pDestino.parada_id = tr.destino_id                                   ");
		sql.append(" join clase_servicio cs on cs.claseservicio_id = t.claseservicio_id                           ");
		sql.append(" join vigencia_tarifa vt on vt.vigenciatarifa_id = t.vigenciatarifa_id                        ");
		sql.append(" join marca m on m.marca_id = t.marca_id                                                      ");
		sql.append(" join ruta r on t.ruta_id = r.ruta_id                                                         ");
		sql.append(" where                                                                                        ");
		sql.append(" t.activo = 1                                                                                 ");
		sql.append(" and vt.activo = 1                                                                            ");
		sql.append(" and tr.activo = 1                                                                            ");

		// Builds one OR group per vigencia. A tariff validity matches when either the sale start
		// or the sale end of any pricing vigencia falls inside it. With two vigencias, the text
		// reads "( (start1 or end1) or (start2 or end2) )", and the " or " is skipped after the
		// last pair.
		if (lsPricingVigencia != null && !lsPricingVigencia.isEmpty()) {
			sql.append(" and (");
			for (int i = 1; i <= lsPricingVigencia.size(); i++) {
				// each vigencia gets its own pair of date parameters
				sql.append(" (:dataInicioPricing" + i + " between vt.feciniciovigencia and vt.fecfinvigencia                   ");

				sql.append(" or :dataFimPricing" + i + " between vt.feciniciovigencia and vt.fecfinvigencia)                       ");
				if (i < lsPricingVigencia.size()) {
					sql.append(" or ");
				}

			}
			sql.append(" )");

		}

		// Each IN filter is written only for a non-null, non-empty list, and its parameter list is
		// bound later under the identical test.
		if (classeServicioIds != null && !classeServicioIds.isEmpty()) {
			sql.append(" and cs.claseservicio_id in(:listClasseServicioId)                                            ");
		}

		if (tramoIds != null && !tramoIds.isEmpty()) {
			sql.append(" and tr.tramo_id  in (:listTramoId)                                                           ");
		}
		if (marcaIds != null && !marcaIds.isEmpty()) {
			sql.append(" and m.marca_id in(:listMarcaId)                                                          ");
		}

		if (rutaIds != null && !rutaIds.isEmpty()) {
			sql.append(" and r.ruta_id in(:listRutaId)                                                                ");
		}

		// The quoted aliases keep their case, so they match the names given to addScalar. The
		// transformer uses these names as bean properties on GP_PricingRevisaoValoresVO, and it
		// types the money columns as BigDecimal.
		Query query= getSession().createSQLQuery(sql.toString())   
		        .addScalar("origem", StringType.INSTANCE)   
		        .addScalar("destino", StringType.INSTANCE)   
		        .addScalar("classeServico", StringType.INSTANCE)
		        .addScalar("precioAtual", BigDecimalType.INSTANCE)
		        .addScalar("tarifaAtual", BigDecimalType.INSTANCE)
		        .addScalar("taxaEmbarque", BigDecimalType.INSTANCE)
		        .addScalar("pedagio", BigDecimalType.INSTANCE)
		        .addScalar("seguro", BigDecimalType.INSTANCE)
		        .addScalar("outros", BigDecimalType.INSTANCE)
		        .setResultTransformer(
		                      new AliasToBeanResultTransformer(GP_PricingRevisaoValoresVO.class) );

		// The counter starts at 1 and follows list order, as in the loop that wrote the SQL, so
		// dataInicioPricing1 gets the first vigencia's sale start.
		if (lsPricingVigencia != null && !lsPricingVigencia.isEmpty()) {
			int i = 1;
			for(GP_PricingVigencia pricingVigencia : lsPricingVigencia) {
				query.setDate("dataInicioPricing" + i, pricingVigencia.getFecinicioventa());
				query.setDate("dataFimPricing" + i, pricingVigencia.getFecfinventa());
				i++;
			}
		}

		if (classeServicioIds != null && !classeServicioIds.isEmpty()) {
			query.setParameterList("listClasseServicioId", classeServicioIds);
		}

		if (tramoIds != null && !tramoIds.isEmpty()) {
			query.setParameterList("listTramoId", tramoIds);
		}
		if (marcaIds != null && !marcaIds.isEmpty()) {
			query.setParameterList("listMarcaId", marcaIds);
		}

		if (rutaIds != null && !rutaIds.isEmpty()) {
			query.setParameterList("listRutaId", rutaIds);
		}

		// This asks the JDBC driver to fetch up to 1000 rows per round trip, because the report
		// can return many tariff rows.
		query.setFetchSize(1000);

		return (List<GP_PricingRevisaoValoresVO>)query.list();
	}

}
