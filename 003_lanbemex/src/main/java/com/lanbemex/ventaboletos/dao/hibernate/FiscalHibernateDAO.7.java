package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCCF;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Spring repository that reads fiscal printer data with plain JDBC on a connection the caller
 * passes in.
 */
@Repository(value="fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {
	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);

	/**
	 * Builds one CCF export record per grouped row. The rows are sales with a fiscal printer
	 * receipt, plus printed cash sales that have no receipt record. Any exception is only logged,
	 * so the caller gets whatever rows were added before the failure, possibly an empty list.
	 */
	@Override
	@Deprecated
	public List<ExportacaoECFTipoCCF> buscarRegistroECFTipoCCF(Connection conn, Date dataInicio, Date dataFim, Integer empresaId, String cveestado) {
		List<ExportacaoECFTipoCCF> retorno = new ArrayList<ExportacaoECFTipoCCF>();

		StringBuilder sb = new StringBuilder();
		// The outer query sums amounts per receipt and route key. The inner query keeps caja_id so
		// that two identical rows from different tickets survive DISTINCT and are both summed.
		sb.append(" select ecf, datamov, coo, sum(valortarifa) as valortarifa, sum(preciopagado) as preciopagado, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta, numfoliosistema, sum(valortotal) as valortotal");
		sb.append(" from (");
		sb.append(" 	select distinct");
		sb.append(" 	  r4.numserie20 as ecf,");
		sb.append(" 	  r4.datamov as datamov,");
		sb.append(" 	  r4.coo as coo,");
		sb.append(" 	  (");
		// Stored amounts are text in cents. For example, '12345' becomes 123.45.
		sb.append(" 		  (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		sb.append(" 		  coalesce((");
		sb.append(" 		      select sum(to_number(coalesce(r5x.imptotalliquido,'0')) / 100)");
		sb.append(" 		      from fiscal_r5 r5x");
		// Net fare is the receipt's net total minus the net of its partial totals coded N1 on the
		// same counter and serial. When there are none, nothing is subtracted.
		sb.append(" 		      where r5x.contador = r4.contador and r5x.numserie20 = r4.numserie20 and r5x.totparcial like 'N1'");
		sb.append(" 		  ), 0)");
		sb.append(" 	  ) as valortarifa,");
		sb.append(" 	  c.preciopagado as preciopagado,");
		// When a service alias matches, the alias origin and destination replace the ticket's own
		// stops for location and tax settings.
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		// Flags the trip as exempt when origin and destination share a metropolitan region. The
		// different null defaults (-1 and -2) keep two stops without a region from matching.
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  to_number(r4.impsubtotal)/100 as valortotal,");
		sb.append(" 	  b.numfoliosistema as numfoliosistema,");
		sb.append(" 	  b.boleto_id as caja_id");
		sb.append(" 	from fiscal_r4 r4");
		sb.append(" 	left join fiscal_r5 r5 on r5.numserie20 = r4.numserie20 and r5.coo = r4.coo and r5.totparcial not like 'N1'");
		sb.append(" 	left join caja c on c.caja_id = r4.caja_id");
		sb.append(" 	join fiscal_r2 r2 on r2.numserie20 = r4.numserie20 and r2.datamov = r4.datamov");
		sb.append(" 	join boleto b on b.boleto_id = r4.boleto_id");
		sb.append(" 	join parada po on po.parada_id = b.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = b.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		// The four bind parameters of this branch are, in order: start day, end day, company and
		// state. Days are compared as yyyyMMdd text.
		sb.append(" 	where coalesce(r4.indcancelamento, 'N') <> 'S' and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1 and b.activo = 1 and r4.datamov >= ? and r4.datamov <= ? and b.empresacorrida_id = ? and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		// A leading X marks a printer with no daily reduction record for the sale date.
		sb.append(" 	  (case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	  to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		// Sales without a receipt get the fixed COO 000001.
		sb.append(" 	  '000001' as coo,");
		sb.append(" 	  c.preciopagado as valortarifa,");
		sb.append(" 	  c.preciopagado as preciopagado,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  c.preciopagado + c.importetaxaembarque + c.importeseguro + c.importepedagio + c.importeoutros as valortotal,");
		sb.append(" 	  c.numfoliosistema as numfoliosistema,");
		sb.append(" 	  c.caja_id");
		sb.append(" 	from caja c");
		sb.append(" 	join parada po on po.parada_id = c.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = c.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" 	left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id");
		// Together with r4.caja_id is null, this keeps only cash rows that have no receipt record.
		// A sale is therefore not exported by both branches.
		sb.append(" 	left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		// Takes original prints that are not cancelled and have a folio, or reprints with status
		// E.
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and (c.preciopagado + c.importetaxaembarque + c.importeseguro + c.importepedagio + c.importeoutros) > 0");
		// Bounds are full timestamps, from 00:00:00 on the start day to 23:59:59 on the end day.
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" ) ");
		sb.append(" group by ecf, datamov, coo, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta, numfoliosistema");

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());

			// Parameters 1 to 4 belong to the receipt branch and 5 to 8 to the cash branch. Both
			// branches take the same company and state.
			ps.setString(1, DateUtil.getStringDate(dataInicio, "yyyyMMdd"));
			ps.setString(2, DateUtil.getStringDate(dataFim, "yyyyMMdd"));
			ps.setLong(3, Long.valueOf(empresaId));
			ps.setString(4, cveestado);

			ps.setString(5, DateUtil.getStringDate(dataInicio, "dd/MM/yyyy 00:00:00"));
			ps.setString(6, DateUtil.getStringDate(dataFim, "dd/MM/yyyy 23:59:59"));
			ps.setLong(7, Long.valueOf(empresaId));
			ps.setString(8, cveestado);

			ResultSet rs = ps.executeQuery();
			ExportacaoECFTipoCCF registro = null;
			while(rs.next()) {
				BigDecimal valorTributado = BigDecimal.ZERO;

				if(rs.getString("valortarifa") != null) {
					// Falls back to the paid price when no net fare could be computed.
					valorTributado = BigDecimal.valueOf(Double.valueOf(rs.getString("valortarifa")));
				} else {
					valorTributado = rs.getBigDecimal("preciopagado");
					log.info("Tarifa nao encontrada na R5. (ECF: " + rs.getString("ecf") + " / DATAMOV: " + rs.getString("datamov") + " / COO: " + rs.getString("coo") + ")");
				}

				registro = new ExportacaoECFTipoCCF();

				registro.setEcf(rs.getString("ecf"));
				registro.setDataEmissao(rs.getString("datamov"));
				// coo must be numeric text, or the row fails and processing stops.
				registro.setCoo(Integer.valueOf(rs.getString("coo")));
				registro.setValorServico(valorTributado);
				registro.setDescontoGlobal(null);
				registro.setCodigoParticipante(null);
				registro.setSituacaoCOO(0);
				registro.setAcrescimo(null);
				registro.setNumFolioSistema(rs.getString("numFolioSistema"));

				registro.setCodigoSituacaoTribColunaB(null);

				// Code 40 is set here so that the default below is skipped.
				if(rs.getInt("isenta") == 1) { //não tributado ICMS
					registro.setCodigoSituacaoTribColunaB(40);
				}

				registro.setUfOrigem(rs.getString("estado_origem"));
				registro.setMunicipioOrigem(Integer.valueOf(rs.getString("municipio_origem")));
				registro.setUfDestino(rs.getString("estado_destino"));

				// Compares states with equals, so a null origin state throws and stops processing.
				if(rs.getString("estado_origem").equals(rs.getString("estado_destino"))) {
					registro.setCfop(5357); //Prestação de serviço de transporte iniciada na mesma UF do destino
				} else {
					registro.setCfop(6357); //Prestação de serviço de transporte iniciada em UF diversa da do destinatário
				}

				if(registro.getCodigoSituacaoTribColunaB() == null) {
					// Without exemption: 0 when there is no base reduction, otherwise 20. A null
					// reduction reads as 0.
					registro.setCodigoSituacaoTribColunaB((rs.getInt("red_base_calc_icms") == 0 ? 0 : 20));
				}

				//Calculos
				BigDecimal valorTotal = valorTributado;
				BigDecimal red_base_calc_icms = rs.getBigDecimal("red_base_calc_icms");
				BigDecimal tributacao_importacao = rs.getBigDecimal("tributacao_importacao");
				BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;

				// This is a substring test on the code's text. Codes 0 and 40 also match because
				// "0" and "40" occur in the list, so they clear the rate. Code 20 does not match
				// and keeps it.
				if("30|40|41|50|60".contains(registro.getCodigoSituacaoTribColunaB().toString())) { //válido para as situações: 30, 40, 41, 50 e 60
					tributacao_importacao = BigDecimal.ZERO;
				}

				if(red_base_calc_icms != null) {
					// Reduces the base by a percentage. For example, a total of 100 with a 20
					// reduction gives 100 - 20 = 80. Dividing by 100 always terminates, so
					// BigDecimal does not throw.
					valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
				} else {
					valorBaseCalculoICMS = valorTotal;
				}

				// Exempt trips carry no base at all, not a zero base.
				if(rs.getInt("isenta") == 1) { //não tributado ICMS
					valorBaseCalculoICMS = null;
				}

				registro.setValorTotal(valorTotal);

				// Only code 40 maps to exempt (2). Every other code maps to taxed (1).
				registro.setTributacaoICMS((registro.getCodigoSituacaoTribColunaB() == 40 ? 2 : 1)); //Calculando baseado na regra: 1: Tributada; 2: Isenta; 9: Demais;
				registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
				registro.setAliquotaICMS(tributacao_importacao);
				
				// Records whose value is exactly zero are built but left out of the result.
				if(valorTotal.doubleValue() != 0) { //registros sem valor nao sao exportados
					retorno.add(registro);
				}
			}
			rs.close();
			ps.close();
		} catch(Exception e) {
			log.error(e.getMessage(), e);
		}

		return retorno;
	}
}
