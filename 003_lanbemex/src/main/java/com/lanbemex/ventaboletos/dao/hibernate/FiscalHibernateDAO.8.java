package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoICF;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);
	
	@Deprecated
	@Override
	public List<ExportacaoECFTipoICF> buscarRegistroECFTipoICF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoECFTipoICF> retorno = new ArrayList<ExportacaoECFTipoICF>();
		StringBuilder sb = new StringBuilder();
		sb.append(" select ecf, datamov, coo, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta, sum(valortotal) as valortotal");
		sb.append(" from (");
		sb.append(" 	select distinct");
		sb.append(" 	  r4.numserie20 as ecf,");
		sb.append(" 	  r4.datamov as datamov,");
		sb.append(" 	  r4.coo as coo,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		// The two nvl defaults differ (-1 vs -2) so that when both ends have no metropolitan
		// region the values do not match and the trip is not flagged exempt; only a shared
		// non-null region gives 1.
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  (");
		// Amounts are stored as text in cents: '1250' becomes 12.50. The sum of the N1 partial
		// totals from fiscal_r5 for the same counter and printer is subtracted, and a missing
		// value counts as zero.
		sb.append(" 		  (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		sb.append(" 		  coalesce((");
		sb.append(" 		      select sum(to_number(coalesce(r5x.imptotalliquido,'0')) / 100)");
		sb.append(" 		      from fiscal_r5 r5x");
		sb.append(" 		      where r5x.contador = r4.contador and r5x.numserie20 = r4.numserie20 and r5x.totparcial like 'N1'");
		sb.append(" 		  ), 0)");
		sb.append(" 	  ) as valortotal");
		sb.append(" 	from fiscal_r4 r4");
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
		// Tax settings come from the alias origin state whenever an alias origin exists. The
		// estado filter uses the same choice, so the rows returned match the parameter they are
		// filtered by.
		sb.append(" 	where coalesce(r4.indcancelamento, 'N') <> 'S' and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1 and b.activo = 1 and r4.datamov >= ? and r4.datamov <= ? and b.empresacorrida_id = ? and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		// A leading 'X' marks a printer with no fiscal_r2 record for that day, so such rows group
		// apart from the ones that have one.
		sb.append(" 	  (case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	  to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		sb.append(" 	  '000001' as coo,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  (c.preciopagado) as valortotal");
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
		// Together with "r4.caja_id is null" below, this keeps only caja sales that never produced
		// a fiscal_r4 record, so no sale is counted in both branches of the UNION.
		sb.append(" 	left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and (c.preciopagado) > 0");
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		// The caja branch compares dates, so its bounds go in as full-day text (00:00:00 to
		// 23:59:59). The fiscal_r4 branch compares datamov as a yyyyMMdd string instead.
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" )");
		sb.append(" group by ecf, datamov, coo, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta");
		sb.append(" order by ecf, datamov");
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// registros fiscal_r4
			ps.setString(1, DateUtil.getStringDate(inicio, "yyyyMMdd"));
			ps.setString(2, DateUtil.getStringDate(fim, "yyyyMMdd"));
			ps.setLong(3, empresaId);
			ps.setString(4, cveestado);
			
			// vendas da caja sem registro fiscal_r4
			ps.setString(5, DateUtil.getStringDate(inicio, "dd/MM/yyyy 00:00:00"));
			ps.setString(6, DateUtil.getStringDate(fim, "dd/MM/yyyy 23:59:59"));
			ps.setLong(7, empresaId);
			ps.setString(8, cveestado);
			ResultSet rs = ps.executeQuery();

			ExportacaoECFTipoICF registro = null;
			Map<String, ExportacaoECFTipoICF> group = new HashMap<String, ExportacaoECFTipoICF>();
			while (rs.next()) {
				BigDecimal valorTotal = rs.getBigDecimal("valortotal");
				
				// Zero and null totals are skipped. A negative net value, which happens when the
				// N1 partials exceed the r4 total, is still exported.
				if (valorTotal != null && valorTotal.doubleValue() != 0) {
					BigDecimal red_base_calc_icms = MoneyHelper.instanciar(rs.getBigDecimal("red_base_calc_icms"));
					BigDecimal porc_red_municipal = MoneyHelper.instanciar(rs.getBigDecimal("porc_red_municipal"));
					BigDecimal porc_red_estadual = MoneyHelper.instanciar(rs.getBigDecimal("porc_red_estadual"));
					BigDecimal tributacao_importacao = MoneyHelper.instanciar(rs.getBigDecimal("tributacao_importacao"));
					BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
					if (red_base_calc_icms != null) {
						BigDecimal aRed_base_calc_icms = MoneyHelper.dividir(red_base_calc_icms, BigDecimal.valueOf(100.0));
						// Base = total minus total times reduction%. For example, 100.00 with a
						// 20% reduction gives 80.00, and the 20.00 left over ends up in
						// valorICMSOutros below.
						valorBaseCalculoICMS = MoneyHelper.subtrair(valorTotal, MoneyHelper.multiplicar(valorTotal, aRed_base_calc_icms));
					} else {
						valorBaseCalculoICMS = valorTotal;
					}
									
					BigDecimal valorICMSDebitado = BigDecimal.ZERO;
					if (tributacao_importacao != null) {
						BigDecimal aTributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
						// ICMS debited = base times rate/100. For example, 80.00 at 12% gives
						// 9.60. With no rate configured the debited value stays zero.
						valorICMSDebitado = MoneyHelper.multiplicar(valorBaseCalculoICMS, aTributacao_importacao);
					}
					
					BigDecimal valorICMSIsento = BigDecimal.ZERO;
					BigDecimal valorICMSOutros = MoneyHelper.subtrair(valorTotal, valorBaseCalculoICMS);
									
					String ecf = rs.getString("ecf");
					String datamov = rs.getString("datamov");
					String ufDestino = "";
					String ufOrigem = "";
					Integer municipioOrigem = 0;
					Integer cfop = 0;
					Integer codigoSituacaoTribColunaB = null;
					// A row inside a single metropolitan region gets situation code 40 here. That
					// code must be settled before the code-20 choice below, which only runs while
					// the code is still null.
					if (rs.getInt("isenta") == 1) {
						codigoSituacaoTribColunaB = 40;
						valorICMSOutros = valorTotal;
					}
					ufDestino = rs.getString("estado_destino");
					ufOrigem = rs.getString("estado_origem");
					municipioOrigem = rs.getInt("municipio_origem");
					// Same origin and destination state gives CFOP 5357, different states give
					// 6357. A null estado_origem would throw here, and the catch below would end
					// the whole export.
					if (rs.getString("estado_origem").equals(rs.getString("estado_destino"))) {
						cfop = 5357;
					} else {
						cfop = 6357;						
					}
					if (codigoSituacaoTribColunaB == null) {
						// getInt turns a null or fractional reduction into an integer: null gives
						// 0, so the code is 0, while 0.5 also truncates to 0 even though the base
						// was reduced above.
						codigoSituacaoTribColunaB = rs.getInt("red_base_calc_icms") == 0 ? 0 : 20;
					}
					
					// Exempt rows put the full total in valorICMSIsento and clear every taxed
					// bucket, so that the buckets still add up to the total.
					if (codigoSituacaoTribColunaB == 40) { // isentas
						tributacao_importacao = BigDecimal.ZERO;
						valorBaseCalculoICMS = BigDecimal.ZERO;
						valorICMSDebitado = BigDecimal.ZERO;
						valorICMSOutros = BigDecimal.ZERO;
						valorICMSIsento = valorTotal;
					}
					
					// Rows sharing printer, day, destination state, CFOP and situation code are
					// summed into one record. Rate, origin and reducers are kept from the first
					// row seen for the key.
					String key = ecf + "|" + datamov + "|" + ufDestino + "|" + cfop.toString() + "|" + codigoSituacaoTribColunaB.toString();
					if (group.containsKey(key)) {
						registro = group.get(key);
						valorTotal = MoneyHelper.somar(valorTotal, registro.getValorTotal());
						valorBaseCalculoICMS = MoneyHelper.somar(valorBaseCalculoICMS, registro.getValorBaseCalculoICMS());
						valorICMSDebitado = MoneyHelper.somar(valorICMSDebitado, registro.getValorICMSDebitado());						
						valorICMSIsento = MoneyHelper.somar(valorICMSIsento, registro.getValorICMSIsento());
						valorICMSOutros = MoneyHelper.somar(valorICMSOutros, registro.getValorICMSOutros());
					} else {
						registro = new ExportacaoECFTipoICF();
						registro.setEcf(ecf);
						registro.setDataEmissao(datamov);
						registro.setUfDestino(ufDestino);
						registro.setCfop(cfop);
						registro.setCodigoSituacaoTribColunaB(codigoSituacaoTribColunaB);
						registro.setAliquotaICMS(tributacao_importacao);
						registro.setUfOrigem(ufOrigem);
						registro.setMunicipioOrigem(municipioOrigem);
						registro.setRedutorBaseCalculoIcms(red_base_calc_icms);
						registro.setRedutorMunicipalIcms(porc_red_municipal);
						registro.setRedutorEstadualIcms(porc_red_estadual);
						group.put(key, registro);
					}
					// The setters run for new records and for merged ones alike, because the merge
					// branch has already folded the previous sums into these locals.
					registro.setValorTotal(valorTotal);
					registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
					registro.setValorICMSDebitado(valorICMSDebitado);
					registro.setValorICMSIsento(valorICMSIsento);
					registro.setValorICMSOutros(valorICMSOutros);
				}
			}
			// HashMap iteration order is not defined, so the SQL "order by ecf, datamov" does not
			// survive into the returned list.
			for (Map.Entry<String, ExportacaoECFTipoICF> entry : group.entrySet()) {
				retorno.add(entry.getValue());
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return retorno;
	}
}
