/*
 * Reads and lists commission data for a selling point and company, using native SQL where results
 * are mapped onto value objects and HQL where entities are returned. buscarReceitasComissoes adds
 * up ticket and extra-event revenue per sale day for a monthly period. The two
 * buscaComissaoVigencia overloads fetch a single active Comissao, either by competencia text or by
 * an overlapping date range. buscaHistoricoComissao builds its SQL from whichever filter keys the
 * map holds and then binds every map entry through setParametros. Each query runs on the Session
 * of the session factory passed to the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.constantes.TipoEventoExtra;
import com.lanbemex.ventaboletos.dao.ComissaoDAO;
import com.lanbemex.ventaboletos.entidad.Comissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BooleanType;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("comissaoHibernateDAO")
public class ComissaoHibernateDAO extends GenericHibernateDAO<Comissao, Integer> implements ComissaoDAO{
	/**
	 * Spring passes in the bean named sessionFactory, and it is handed to the superclass so that
	 * getSession works in every query method below.
	 */
	@Autowired
	public ComissaoHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}
	
	/**
	 * Returns one BoletoComissao per group of company, selling point, sale day, ticket status,
	 * sale type, cancellation reason, selling point that made the sale, ICMS rate and state, with
	 * the money columns summed over that group.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BoletoComissao> buscarReceitasComissoes(Integer puntoVentaId, Integer empresaId, Date periodo) {
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append("b.marca_id as empresaId, b.puntoventa_id as puntoVentaId, ");
		sql.append("to_char(b.fechorventa, 'dd-mm-yyyy') as datavenda, b.indstatusboleto as indstatusboleto, ");
		sql.append("b.tipoventa_id as tipoVenta, b.motivocancelacion_id as motivoCancelacionId, ");
		sql.append("coalesce(sum(b.preciopagado), 0) as valorpagado, coalesce(sum(b.importeseguro), 0) as seguro, ");
		sql.append("coalesce(sum(b.importepedagio), 0) as pedagio, coalesce(sum(b.importetaxaembarque), 0) as embarque, ");
		// The extra events are summed per ticket in the joined subquery, so each ticket joins at
		// most one row and the ticket-level sums above count it once.
		sql.append("coalesce(sum(eva.excessobagagem), 0) as excessoBagagem, ");
		sql.append("coalesce(sum(eva.seguroopcional), 0) as seguroOpcional, ");
		// Events whose type is neither excess baggage nor optional insurance go to seguroOutros. A
		// ticket with no events has null sums from the left join, so it adds 0.
		sql.append("coalesce(sum(eva.segurooutros), 0) as seguroOutros, ");
		// ptovtaventa_id is part of the GROUP BY, so this CASE has one value per group: 1 when the
		// selling point that made the sale is the ticket's own selling point.
		sql.append("case when b.ptovtaventa_id = b.puntoventa_id then 1 else 0 end as ptoVtaOrigem, ");
		sql.append("ei.icms as icmsBase, e.estado_id as estadoId ");
		sql.append("from boleto b ");
		sql.append("inner join parada origen on origen.parada_id = b.origen_id ");
		sql.append("inner join ciudad ci on origen.ciudad_id = ci.ciudad_id ");
		sql.append("inner join estado e on ci.estado_id = e.estado_id ");
		sql.append("inner join punto_venta p on b.puntoventa_id = p.puntoventa_id ");
		// Because this is an inner join on active tax rows, tickets whose origin state has no
		// active empresa_imposto row for the company drop out of the result.
		sql.append("inner join empresa_imposto ei on (ei.estado_id = e.estado_id ");
		sql.append("      and ei.empresa_id = b.marca_id and ei.activo = 1) ");
		sql.append("left join (select ee.boleto_id, ");
		sql.append("      sum(case when tee.cvetipoevento = :teeexcbag then ee.impingreso else 0 end) as excessobagagem, ");
		sql.append("      sum(case when tee.cvetipoevento = :teesegop then ee.impingreso else 0 end) as seguroopcional, ");
		sql.append("      sum(case when tee.cvetipoevento not in (:teesegop,:teeexcbag) then ee.impingreso else 0 end) as segurooutros ");
		sql.append("      from evento_extra ee ");
		// Events with no matching type leave cvetipoevento null, and "null not in (...)" is not
		// true, so their amounts fall into none of the three sums.
		sql.append("      left join tipo_evento_extra tee on tee.tipoeventoextra_id = ee.tipoeventoextra_id ");
		sql.append("      group by ee.boleto_id) eva on eva.boleto_id = b.boleto_id ");
		// BETWEEN includes both bounds, and the strings bound below must use the same 'DD/MM/YYYY
		// HH24:MI' pattern as TO_DATE here.
		sql.append("where b.fechorventa between TO_DATE(:dataInicial,'DD/MM/YYYY HH24:MI') and TO_DATE(:dataFinal,'DD/MM/YYYY HH24:MI') ");
		sql.append("and b.marca_id = :empresaId ");
		// Tickets from the given selling point and from any selling point whose parent is the
		// given one are both counted.
		sql.append("and (p.puntoventa_id = :puntoventaId or p.puntoventapadre_id = :puntoventaId) ");
		// Grouping on the to_char text splits the result into one row per calendar day.
		sql.append("group by b.marca_id, b.puntoventa_id, to_char(b.fechorventa, 'dd-mm-yyyy'), ");
		sql.append("b.indstatusboleto, b.tipoventa_id, b.motivocancelacion_id, b.ptovtaventa_id, ei.icms, e.estado_id ");
		// datavenda is 'dd-mm-yyyy' text, so ordering compares the day digits first; across two
		// months, day 05 of the later month sorts before day 20 of the earlier one.
		sql.append("order by datavenda ");
		
		// Each addScalar name must match a select alias and a BoletoComissao property, because
		// AliasToBeanResultTransformer sets the bean through those names.
		Query query = this.getSession().createSQLQuery(sql.toString())
				.addScalar("empresaId", IntegerType.INSTANCE)
				.addScalar("puntoVentaId", IntegerType.INSTANCE)
				.addScalar("datavenda", StringType.INSTANCE)
				.addScalar("tipoVenta", IntegerType.INSTANCE)
				.addScalar("indstatusboleto", StringType.INSTANCE)
				.addScalar("motivoCancelacionId", IntegerType.INSTANCE)
				.addScalar("valorpagado", BigDecimalType.INSTANCE)
				.addScalar("seguro", BigDecimalType.INSTANCE)
				.addScalar("pedagio", BigDecimalType.INSTANCE)
				.addScalar("embarque", BigDecimalType.INSTANCE)
				.addScalar("excessoBagagem", BigDecimalType.INSTANCE)
				.addScalar("seguroOpcional", BigDecimalType.INSTANCE)
				.addScalar("seguroOutros", BigDecimalType.INSTANCE)
				.addScalar("ptoVtaOrigem", BooleanType.INSTANCE)
				.addScalar("icmsBase", BigDecimalType.INSTANCE)
				.addScalar("estadoId", IntegerType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(BoletoComissao.class));
		
		// The period bounds come from the DateUtil monthly helpers and are turned into text that
		// matches the TO_DATE mask in the WHERE clause.
		Date inicioPeriodo = DateUtil.inicioFechaPeriodoMeses(periodo);
		Date fimPeriodo = DateUtil.fimFechaPeriodoMeses(periodo);
		query.setString("dataInicial", DateUtil.getStringDate(inicioPeriodo, "dd/MM/yyyy HH:mm"));
		query.setString("dataFinal", DateUtil.getStringDate(fimPeriodo, "dd/MM/yyyy HH:mm"));
		query.setInteger("puntoventaId", puntoVentaId);
		query.setInteger("empresaId", empresaId);
		// The enum toString values are bound as text, so they must equal the cvetipoevento keys
		// stored in tipo_evento_extra for the sums to separate the event types.
		query.setString("teeexcbag", TipoEventoExtra.EXCESSO_BAGAGEM.toString());
		query.setString("teesegop", TipoEventoExtra.SEGURO_OPCIONAL.toString());

		return query.list();
	}
	
	/**
	 * uniqueResult returns null when no active row matches and throws when more than one matches
	 * the selling point, company and competencia.
	 */
	@Override
	public Comissao buscaComissaoVigencia(Integer puntoVentaId, Integer empresaId, String competencia) {
		StringBuilder hql = new StringBuilder();
		hql.append(" from Comissao c ");
		hql.append(" where c.activo = 1 ");
		hql.append("   AND c.puntoVenta.puntoventaId = :puntoventaId ");
		hql.append("   AND c.empresaId = :empresaId ");
		// competencia is compared as text, so the caller must pass it in exactly the stored
		// format.
		hql.append("   AND c.competencia = :periodo ");
		
		Query query = this.getSession().createQuery(hql.toString());
		query.setString("periodo", competencia);
		query.setInteger("puntoventaId", puntoVentaId);
		query.setInteger("empresaId", empresaId);

		return (Comissao) query.uniqueResult();
	}

	/**
	 * Every filter is optional: a condition is added only when its key is in the map, and a range
	 * is added only when both of its keys are present.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<HistoricoComissao> buscaHistoricoComissao(Map<String, Object> parametros) {

		StringBuilder sql = new StringBuilder();
		sql.append("SELECT c.competencia AS competencia, pv.nombpuntoventa, pv.numpuntoventa, ");
		sql.append("  c.datapagamento AS dataPagamento, ");
		sql.append("  c.comissao_bpr AS comissaoBpr, ");
		sql.append("  c.receita_excessobagagem AS receitaExcessobagagem, ");
		sql.append("  c.receita_seguroopcional AS receitaSeguroopcional, ");
		sql.append("  c.receita_seguro AS receitaSeguro, ");
		sql.append("  c.descontos_fixos AS descontosFixos, ");
		sql.append("  c.descontos_eventuais AS descontosEventuais, ");
		sql.append("  c.royaties AS royaties, ");
		sql.append("  c.iss_retido AS issRetido, ");
		sql.append("  c.bonificacao_metas AS bonificacaoMetas, ");
		sql.append("  c.entregas_passagem AS entregasPassagem, ");
		sql.append("  c.receita_outros AS receitaOutros, ");
		sql.append("  c.receita_bpr AS receitaBPR, ");
		sql.append("  c.devolvidos AS devolvidos, ");
		sql.append("  c.receita_bruta_excessobagagem AS receitaBrutaExcessoBagagem, ");
		sql.append("  c.receita_bruta_seguroopcional AS receitaBrutaSeguroopcional, ");
		sql.append("  c.receita_bruta_seguro AS receitaBrutaSeguro, ");
		sql.append("  c.indpago AS indPago, ");
		// indpago 1 gives PAGO, and any other value, null included, gives PENDENTE.
		sql.append("  CASE WHEN c.indpago = 1 THEN 'PAGO' ELSE 'PENDENTE' END AS pagamento, ");
		sql.append("  up.nombusuario AS usuarioPagamento, ");
		sql.append("  ul.nombusuario AS usuarioLancamento, ");
		sql.append("  e.nombempresa, e.cnpj, ");
		sql.append("  pa.numagencia as agencia, pa.numconta || '-' || pa.digito as conta, if.nome as banco, ");
		sql.append("  ci.nombciudad as cidade, pv.descCorreo, pv.razonsocial, pv.numdocpuntoventa as cnpjPuntoventa, ");						  
		sql.append("  c.data_inicial as dataInicial, c.data_final as dataFinal, ");
		sql.append("  c.receita_gap as receitaGAP, c.empresa_id as empresaId ");
		sql.append("FROM comissao c ");
		sql.append("JOIN punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");
		sql.append("JOIN empresa e on e.empresa_id = c.empresa_id ");
		// The left joins keep commissions whose selling point has no agency, bank or city, and
		// those columns then come back null.
		sql.append("LEFT JOIN ptovta_agencia pa on pa.ptovtaagencia_id = pv.ptovtaagencia_id ");
		sql.append("LEFT JOIN insti_financeira if on if.instifinanceira_id = pa.instifinanceira_id ");		
		sql.append("LEFT JOIN colonia co on co.colonia_id = pv.colonia_id ");
		sql.append("LEFT JOIN ciudad ci on ci.ciudad_id = co.ciudad_id ");		
		sql.append("LEFT JOIN usuario up ON up.usuario_id = c.usuariopagamento_id ");
		sql.append("LEFT JOIN usuario ul ON ul.usuario_id = c.usuario_id ");
		sql.append("WHERE c.activo = 1 ");

		if(parametros.containsKey("empresaId")){
			sql.append("  AND c.empresa_id    = :empresaId ");
		}

		if(parametros.containsKey("competenciaInicial") && parametros.containsKey("competenciaFinal")) {
			// competencia is stored as 'MM/YYYY' text, so it is turned into a date to make BETWEEN
			// compare chronologically instead of as text.
			sql.append("  AND TO_DATE(c.competencia,'MM/YYYY') BETWEEN TO_DATE(:competenciaInicial,'MM/YYYY') and TO_DATE(:competenciaFinal,'MM/YYYY') ");
		}

		if(parametros.containsKey("dataInicial") && parametros.containsKey("dataFinal")) {
			// A row matches when its data_inicial to data_final span contains either the requested
			// start date or the requested end date.
			sql.append("  AND ((TO_DATE(:dataInicial,'dd/mm/yyyy') between c.data_inicial and c.data_final) OR (TO_DATE(:dataFinal,'dd/mm/yyyy') between c.data_inicial and c.data_final)) ");
		}

		if(parametros.containsKey("puntoventaId")){
			sql.append("  AND c.puntoventa_id = :puntoventaId ");
		}

		// Ordering by selling point and competencia is added only when the map holds the
		// competenciaInicio and competenciaFim keys.
		if(parametros.containsKey("competenciaInicio") && parametros.containsKey("competenciaFim")){
			sql.append("ORDER BY pv.nombpuntoventa, TO_DATE(c.competencia,'MM/YYYY') ");
		}

		if(parametros.containsKey("dataInicial") && parametros.containsKey("dataFinal")){
			sql.append("ORDER BY pv.nombpuntoventa, c.data_inicial ");
		}

		// Columns selected without an AS alias, such as nombpuntoventa and cnpj, are mapped by
		// their column name onto HistoricoComissao properties.
		Query query = this.getSession().createSQLQuery(sql.toString())
				.addScalar("competencia", StringType.INSTANCE) 
				.addScalar("nombpuntoventa",StringType.INSTANCE)
				.addScalar("numpuntoventa", StringType.INSTANCE)
				.addScalar("dataPagamento",DateType.INSTANCE)
				.addScalar("comissaoBpr", BigDecimalType.INSTANCE)
				.addScalar("receitaExcessobagagem", BigDecimalType.INSTANCE)
				.addScalar("receitaSeguroopcional", BigDecimalType.INSTANCE)
				.addScalar("receitaSeguro", BigDecimalType.INSTANCE)
				.addScalar("descontosFixos", BigDecimalType.INSTANCE)
				.addScalar("descontosEventuais", BigDecimalType.INSTANCE)
				.addScalar("royaties", BigDecimalType.INSTANCE)
				.addScalar("issRetido", BigDecimalType.INSTANCE)
				.addScalar("bonificacaoMetas", BigDecimalType.INSTANCE)
				.addScalar("entregasPassagem",BigDecimalType.INSTANCE)
				.addScalar("receitaOutros", BigDecimalType.INSTANCE)
				.addScalar("indPago",BooleanType.INSTANCE)
				.addScalar("pagamento",StringType.INSTANCE)
				.addScalar("usuarioPagamento",StringType.INSTANCE)
				.addScalar("usuarioLancamento", StringType.INSTANCE)
				.addScalar("nombempresa", StringType.INSTANCE)
				.addScalar("cnpj", StringType.INSTANCE)
				.addScalar("conta", StringType.INSTANCE)												
				.addScalar("banco", StringType.INSTANCE)		
				.addScalar("cidade", StringType.INSTANCE)		
				.addScalar("agencia", StringType.INSTANCE)																				 
				.addScalar("descCorreo", StringType.INSTANCE)					
				.addScalar("razonsocial", StringType.INSTANCE)					
				.addScalar("cnpjPuntoventa", StringType.INSTANCE)
				.addScalar("receitaBPR", BigDecimalType.INSTANCE)
				.addScalar("devolvidos", BigDecimalType.INSTANCE)
				.addScalar("receitaBrutaExcessoBagagem", BigDecimalType.INSTANCE)
				.addScalar("receitaBrutaSeguroopcional", BigDecimalType.INSTANCE)
				.addScalar("receitaBrutaSeguro", BigDecimalType.INSTANCE)
				.addScalar("dataInicial",DateType.INSTANCE)
				.addScalar("dataFinal",DateType.INSTANCE)
				.addScalar("receitaGAP", BigDecimalType.INSTANCE)
				.addScalar("empresaId", IntegerType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(HistoricoComissao.class));

		// Every map entry is bound by name, so each key in the map must appear as a named
		// parameter in the SQL built above.
		setParametros(query, parametros);
		return query.list();
	}
	
	/**
	 * The constructor expression fills only the id and name of each PuntoVenta, and only selling
	 * points that are approved and have an active commission setup for the given company are
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PuntoVenta> buscaPuntoVentasEmpresaComComissaoParametrizada(
			Integer empresaId){

		StringBuilder sQuery = new StringBuilder("SELECT NEW com.lanbemex.ventaboletos.entidad.PuntoVenta(pv.puntoventaId, pv.nombpuntoventa) FROM PtovtaComissao c ");
		sQuery.append("JOIN c.puntoventaId pv ")
				.append("JOIN c.empresaId e ")
				.append("WHERE pv.activo = 1 ")
				.append("AND e.empresaId = :empresaId ")
				.append("AND c.activo = 1")
				.append("AND pv.statusaprobacion = 'A'");
		Query qr = this.getSession().createQuery(sQuery.toString());
		qr.setParameter("empresaId", empresaId);
		return qr.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PuntoVenta> buscaPuntoVentasComComissaoParametrizada() {

		StringBuilder sQuery = new StringBuilder("SELECT NEW com.lanbemex.ventaboletos.entidad.PuntoVenta(pv.puntoventaId, pv.nombpuntoventa) FROM PtovtaComissao c ");
		sQuery.append("JOIN c.puntoventaId pv ")
				.append("JOIN c.empresaId e ")
				.append("WHERE pv.activo = 1 ")
				.append("AND c.indretercomissao = 1 ") //Apenas PVs com marcação de retenção de comissão
				.append("AND c.activo = 1")
				.append("AND pv.statusaprobacion = 'A'");
		Query qr = this.getSession().createQuery(sQuery.toString());
		return qr.list();
	}
	
	/**
	 * Both dates are formatted as dd/MM/yyyy, so their time of day is dropped before they are
	 * compared with the stored range.
	 */
	@Override
	public Comissao buscaComissaoVigencia(Integer puntoVentaId, Integer empresaId, Date dataInicial, Date dataFinal) {		
		StringBuilder hql = new StringBuilder();
		hql.append(" from Comissao c ");
		hql.append(" where c.activo = 1 ");
		hql.append("   AND c.puntoVenta.puntoventaId = :puntoventaId ");
		hql.append("   AND c.empresaId = :empresaId ");
		// The same overlap rule as the history query applies: a row matches when its range
		// contains either given date.
		hql.append("   AND ((TO_DATE(:dataInicial,'dd/mm/yyyy') between c.dataInicial and c.dataFinal) OR (TO_DATE(:dataFinal,'dd/mm/yyyy') between c.dataInicial and c.dataFinal))");		
		Query query = this.getSession().createQuery(hql.toString());
		query.setString("dataInicial", DateUtil.getStringDate(dataInicial, "dd/MM/yyyy"));
		query.setString("dataFinal", DateUtil.getStringDate(dataFinal, "dd/MM/yyyy"));
		query.setInteger("puntoventaId", puntoVentaId);
		query.setInteger("empresaId", empresaId);

		return (Comissao) query.uniqueResult();
	}
	
	/**
	 * Collection values are bound with setParameterList so they expand into an IN list; every
	 * other value is bound as a single parameter.
	 */
	private void setParametros(Query qr, Map<String, Object> parametros){
		for (Map.Entry<String, Object> parametro : parametros.entrySet()) 
		{
			if(parametro.getValue() instanceof Collection){
				qr.setParameterList(parametro.getKey(), (Collection<?>)parametro.getValue());
			}
			else if(parametro.getValue() instanceof List){
				qr.setParameterList(parametro.getKey(), (List<?>)parametro.getValue());
			}else{
				qr.setParameter(parametro.getKey(), parametro.getValue());
			}
		}
	}
}
